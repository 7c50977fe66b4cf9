package app.async;

import android.os.AsyncTask;

/**
 * An AsyncTask as the data tasks write it: parameters and a result, no progress values. The
 * tasks override doInBackground, onPostExecute and onCancelled themselves.
 */
public abstract class AsyncTaskWrapper<Params, Result> extends AsyncTask<Params, Void, Result> {
}
