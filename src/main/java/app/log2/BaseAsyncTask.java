/*
 * Empty abstract base over Android's AsyncTask with the same three type parameters.
 */
package app.log2;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
