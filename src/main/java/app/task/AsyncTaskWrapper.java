package app.task;

import app.lifecycle.BaseAsyncTask;

/**
 * A BaseAsyncTask as the data tasks write it: onPreRun before the work on the calling thread,
 * runInBackground off it, and onPostRun with the result (also after a cancel).
 */
public abstract class AsyncTaskWrapper extends BaseAsyncTask<Object, Object, Object> {

    public void onPreRun() {
    }

    public abstract void onPostRun(Object result);

    @Override
    public final void onBeforeRun() {
        onPreRun();
    }

    @Override
    public final void onResult(Object result) {
        onPostRun(result);
    }
}
