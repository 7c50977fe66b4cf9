/*
 * Defers a list refresh to the main thread. The background step does no work and returns null.
 * onPostExecute then refreshes with animation and passes true as the last flag only while the
 * fragment's loaded field is false.
 */
package app.appslist;

import android.os.AsyncTask;

public final class RefreshTask extends AsyncTask {
    public final CloudFragment fragment;

    public RefreshTask(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voidArr = (Void[]) params;
        return null;
    }

    @Override
    public final void onPostExecute(Object unused) {
        Void voidR = (Void) unused;
        CloudFragment fragment = this.fragment;
        fragment.refreshList(true, true, !fragment.loaded);
    }
}
