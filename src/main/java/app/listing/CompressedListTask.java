/*
 * Base for the archive listing tasks: doInBackground creates a list, lets the subclass fill it,
 * sorts it, and hands it to the callback on the UI thread through onPostExecute.
 */
package app.listing;

import app.cast.core.ResultCallback;

import android.os.AsyncTask;

import com.jalnolin.adapters.data.CompressedObjectParcelable;

import java.util.ArrayList;
import java.util.Collections;

public abstract class CompressedListTask extends AsyncTask<Void, Void, ArrayList<CompressedObjectParcelable>> {

	public final boolean includeParent;
	public final ResultCallback<ArrayList<CompressedObjectParcelable>> callback;

	public CompressedListTask(final boolean includeParent, final ResultCallback<ArrayList<CompressedObjectParcelable>> callback) {
		this.includeParent = includeParent;
		this.callback = callback;
    }

    /**
     * Runs on the background thread; subclasses append the entries of the folder being shown.
     */
    public abstract void populateList(ArrayList<CompressedObjectParcelable> theList);

	@SuppressWarnings("unchecked")
    @Override
	public final ArrayList<CompressedObjectParcelable> doInBackground(Void... voids) {
		final ArrayList<CompressedObjectParcelable> list = new ArrayList<>();
		if (includeParent) {
			// The no-argument object serves as the parent entry, and its final position depends on
			// the Sorter.
			list.add(0, new CompressedObjectParcelable());
		}
		populateList(list);
		Collections.sort(list, new CompressedObjectParcelable.Sorter());
		return list;
	}

	@Override
    public final void onPostExecute(final ArrayList<CompressedObjectParcelable> result) {
        super.onPostExecute(result);
        callback.onResult(result);
    }
}
