package app.cloudsync;

import android.content.Context;
import android.os.AsyncTask;

import app.fileexplorer.StorageUtils;

import com.jalnolin.filesystem.HybridFileParcelable;

/**
 * Counts the files under one file or folder, and their total size, in the background. The
 * listener gets the result on the main thread unless it was cleared first.
 */
public final class FolderSizeTask extends AsyncTask<Void, Void, StorageUtils.SizeAccumulator> {
    public Context context;
    public HybridFileParcelable file;
    public FolderSizeListener listener;

    public interface FolderSizeListener {
        void onComplete(StorageUtils.SizeAccumulator accumulator);
    }

    @Override
    public final StorageUtils.SizeAccumulator doInBackground(Void... voids) {
        StorageUtils.SizeAccumulator accumulator = new StorageUtils.SizeAccumulator();
        StorageUtils.computeSize(this.context, false, this.file, accumulator);
        return accumulator;
    }

    @Override
    public final void onPostExecute(StorageUtils.SizeAccumulator accumulator) {
        FolderSizeListener folderSizeListener = this.listener;
        if (folderSizeListener != null) {
            folderSizeListener.onComplete(accumulator);
        }
    }
}
