/*
 * Abstract AsyncTask subclass that adds no members; subclasses still supply doInBackground.
 */
package app.lifecycle2;

import android.os.AsyncTask;

public abstract class ResultAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

}
