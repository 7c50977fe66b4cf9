/*
 * Placeholder list entry holding only a message; showBackupList recognises it by type when
 * deciding whether the list is empty.
 */
package com.belrovio.appmanager.model;

public class EmptyBackupApkViewModel extends BackupApk  {

    public final String message;

    public EmptyBackupApkViewModel(String message) {
        super("unknown", "unknown");
        this.message = message;
    }
}
