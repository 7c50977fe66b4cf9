/*
 * Wraps a FileManagerActivity so that callbacks such as FileMenuResultListener can reach it
 * through one shared reference.
 */
package app.callback;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

public final class FileManagerHolder {
    public final FileManagerActivity activity;


    public FileManagerHolder(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }
}
