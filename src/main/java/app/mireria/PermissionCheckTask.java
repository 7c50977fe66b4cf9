package app.mireria;

import android.os.AsyncTask;

import collections.CollectionUtils;

import app.bootstrap.AppHelper;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

public final class PermissionCheckTask extends AsyncTask<Void, Void, Boolean> {

    static {
        Logger2.of(PermissionCheckTask.class);
    }

    @Override
    public final Boolean doInBackground(Void[] o) {
        if (!CollectionUtils.isEmpty(AppHelper.getInstance(null).getApps())) {
            new ArrayList<>();
            throw null;
        }
        // Reached only when AppHelper reports no apps.
        return true;
    }

    @Override
    public final void onPostExecute(Boolean result) {
    }
}
