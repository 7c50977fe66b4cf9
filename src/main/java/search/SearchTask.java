package search;

import android.os.AsyncTask;

import com.jalnolin.filesystem.HybridFileParcelable;

/**
 * The file manager's search: each file that the lister finds (ActionAdapter, kind 13) is published
 * to the screen while the search goes on.
 */
public abstract class SearchTask extends AsyncTask<String, HybridFileParcelable, Void> {

    public final void publishResult(HybridFileParcelable file) {
        publishProgress(file);
    }
}
