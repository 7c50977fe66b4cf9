/*
 * Holds the file manager activity for the download list adapter; FileOptionResultListener reaches
 * the activity through it when an option is chosen.
 */
package filemanager.ui;

import app.download.ui.DownloadListAdapter2;

import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;

public final class FileManagerListListener implements DownloadListAdapter2.AdapterCallback {

    public final FileManagerActivity activity;

    public FileManagerListListener(FileManagerActivity activity) {
        this.activity = activity;
    }

}
