package app.cloudsync;

import android.content.Context;
import android.os.AsyncTask;

import app.fileexplorer.StorageUtils;

import com.jalnolin.adapters.data.LayoutElement;

import java.util.List;

/**
 * Counts the files of the selected elements, and their total size, in the background; folders
 * count by their files. The listener gets the result on the main thread unless it was cleared
 * first.
 */
public final class SelectedSizeTask extends AsyncTask<Void, Void, StorageUtils.SizeAccumulator> {
    public Context context;
    public List<LayoutElement> elements;
    public SizeListener listener;

    public interface SizeListener {
        void onSizeComputed(StorageUtils.SizeAccumulator sizeAccumulator);
    }

    @Override
    public final StorageUtils.SizeAccumulator doInBackground(Void... voids) {
        StorageUtils.SizeAccumulator accumulator = new StorageUtils.SizeAccumulator();
        for (LayoutElement element : this.elements) {
            if (isCancelled()) {
                break;
            }
            // computeSize walks a folder's children itself, so the listing is not recursive.
            StorageUtils.computeSize(this.context, false, element.getFile(), accumulator);
        }
        return accumulator;
    }

    @Override
    public final void onPostExecute(StorageUtils.SizeAccumulator accumulator) {
        SizeListener sizeListener = this.listener;
        if (sizeListener != null) {
            sizeListener.onSizeComputed(accumulator);
        }
    }
}
