/*
 * Reports on a background thread whether InstalledAppScanner finds no user apps: true when its
 * list is empty, false otherwise. onPostExecute ignores the result.
 */
package app.mireria;

import android.os.AsyncTask;

import collections.CollectionUtils;

import app.storage.InstalledAppScanner;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

public final class PermissionCheckTask extends AsyncTask<Void, Void, Boolean> {

    static {
        Logger2.of(PermissionCheckTask.class);
    }

    @Override
    public final Boolean doInBackground(Void[] o) {
        if (!CollectionUtils.isEmpty(InstalledAppScanner.getInstance(null).getUserApps())) {
            new ArrayList<>();
            return false;
        }
        // Reached only when InstalledAppScanner reports no user apps.
        return true;
    }

    @Override
    public final void onPostExecute(Boolean result) {
    }
}
