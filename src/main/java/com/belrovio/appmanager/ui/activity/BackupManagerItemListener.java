/*
 * Item-click listener that the backup activity installs on its BackupApkAdapter in onCreate,
 * holding that activity.
 */
package com.belrovio.appmanager.ui.activity;

import app.manager.adapter.BackupApkAdapter;

public final class BackupManagerItemListener implements BackupApkAdapter.ClickListener {
    public final AppBackupManagerActivity activity;

    public BackupManagerItemListener(AppBackupManagerActivity activity) {
        this.activity = activity;
    }
}
