package app.task;

import app.lifecycle.BaseAsyncTask;

/**
 * A BaseAsyncTask as the data tasks write it: onPreRun before the work on the calling thread,
 * runInBackground off it, and onPostRun with the result (also after a cancel). A task may instead
 * take the result in onResult itself.
 */
public abstract class AsyncTaskWrapper extends BaseAsyncTask<Object, Object, Object> {

    public void onPreRun() {
    }

    public void onPostRun(Object result) {
    }

    @Override
    public final void onBeforeRun() {
        onPreRun();
    }

    @Override
    public void onResult(Object result) {
        onPostRun(result);
    }
}
