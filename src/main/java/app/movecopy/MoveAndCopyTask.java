/*
 * Runs an empty background step, then on the main thread asks the BrowserState to refresh, passing
 * the inverse of its flag as the third argument.
 */
package app.movecopy;

import android.os.AsyncTask;

public final class MoveAndCopyTask extends AsyncTask {
    public final BrowserState fragment;

    public MoveAndCopyTask(BrowserState browserState) {
        this.fragment = browserState;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        Void[] voids = (Void[]) args;
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void result = (Void) obj;
        BrowserState browserState = this.fragment;
        browserState.refresh(true, true, !browserState.flag);
    }
}
