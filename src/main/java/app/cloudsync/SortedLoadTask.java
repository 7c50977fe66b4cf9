/*
 * Loads layout elements in a way defined by each subclass on a background thread and sorts them by
 * sortMode. It then hands them, paired with the provider key, to a listener on the UI thread.
 */
package app.cloudsync;

import android.os.AsyncTask;

import app.crypto2.LayoutElementComparator;
import androidx.core.util.Pair;
import app.vault.transfer.CloudProvider;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AsyncTask that loads a list of LayoutElements, sorted by the given sort mode.
 */
public abstract class SortedLoadTask extends AsyncTask<Void, Void, Pair<CloudProvider, List<LayoutElement>>> {
    public final int sortMode;
    public final CloudProvider key;
    /** Listener to notify when loading finishes. */
    public LoadListener listener;

    public SortedLoadTask(int sortMode, CloudProvider key) {
        this.sortMode = sortMode;
        this.key = key;
    }

    @Override
    public final Pair<CloudProvider, List<LayoutElement>> doInBackground(Void... voids) {
        // loadElements must return a non-null, modifiable list, because Collections.sort sorts it
        // in place.
        ArrayList<LayoutElement> elements = loadElements();
        Collections.sort(elements, new LayoutElementComparator(sortMode));
        // The key is passed through unchanged and paired with the sorted list.
        return new Pair<>(key, elements);
    }

    @Override
    public final void onPostExecute(Pair<CloudProvider, List<LayoutElement>> result) {
        // There is no null check on the listener, so it must be assigned before the task finishes.
        listener.onLoaded(result);
    }

    /** Implemented by subclasses to load the elements. */
    public abstract ArrayList<LayoutElement> loadElements();

    public interface LoadListener {
        void onLoaded(Pair<CloudProvider, List<LayoutElement>> result);
    }
}
