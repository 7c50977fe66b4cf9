/*
 * Deletes a list of layout elements on a background thread and collects the files that could not
 * be removed. doInBackground walks `elements` and expands media types 2 and 3 into their bucket
 * elements through StorageUtils. It hands each single element to deleteElement, which appends
 * failures to one shared list. The listener, if set, is told before the run starts and gets that
 * list on the UI thread afterwards. `elements`, `context` and `listener` must be assigned before
 * execute is called.
 */
package app.cloudsync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;

import java.util.ArrayList;
import java.util.List;

import app.collections.CollectionUtils2;
import app.fileops.FileOperationException;
import app.fileops.Prefs;
import app.fileexplorer.StorageUtils;
import app.file.FileItem;
import app.file2.MediaScanner;
import app.lifecycle2.Logger2;

public final class DeleteFilesTask extends AsyncTask<Void, Void, List<HybridFileParcelable>> {
    public static final Logger2 LOG = new Logger2("DeleteFilesTask");
    public List<LayoutElement> elements;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public DeleteListener listener;

    /**
     * A file counts as failed when delete returns false or throws FileOperationException. A
     * successful delete returns early and skips the add. The media scan in finally runs for every
     * path, whether the delete succeeded, returned false or threw.
     */
    public final void deleteElement(ArrayList failedFiles, LayoutElement layoutElement) {
        FileItem file = layoutElement.getFile();

        try {
            // The current "rootmode" preference is read on every call and passed to delete.
            if (!file.delete(context, Prefs.getPref("rootmode")))
                LOG.d("Failed to delete file, path: " + file.path, null);
            else
                return;
        } catch (FileOperationException e) {
            LOG.d("Failed to delete file, path: " + file.path, e);
        } finally {
            MediaScanner.scan(context, null, file.path);
        }

        failedFiles.add(file);
    }

    @Override
    public final List<HybridFileParcelable> doInBackground(Void... voids) {
        ArrayList failedFiles = new ArrayList<>();
        // A null or empty element list produces an empty failure list instead of an exception.
        if (!CollectionUtils2.isNullOrEmpty(elements)) {
            for (LayoutElement layoutElement : elements) {

                int mediaType = layoutElement.mediaType;
                if (mediaType == 2 || mediaType == 3) {
                    // these types are expanded into their bucket elements
                    ArrayList<LayoutElement> bucketElements = StorageUtils.getBucketElements(context, layoutElement);

                    // A bucket that expands to nothing is skipped and is not recorded as a
                    // failure.
                    if (CollectionUtils2.isNullOrEmpty(bucketElements)) {
                        continue;
                    }
                    for (LayoutElement e : bucketElements) {
                        deleteElement(failedFiles, e);
                    }
                } else {
                    deleteElement(failedFiles, layoutElement);
                }
            }
        }
        return failedFiles;
    }

    @Override
    public final void onPreExecute() {
        // The listener is optional; with none set, both start and finish notifications are
        // dropped.
        if (listener != null) {
            listener.onDeleteStarted();
        }
    }

    @Override
    public final void onPostExecute(List<HybridFileParcelable> failedFiles) {
        if (listener != null) {
            listener.onDeleteFinished(failedFiles);
        }
    }

    public interface DeleteListener {
        void onDeleteStarted();

        void onDeleteFinished(List<HybridFileParcelable> failedFiles);
    }
}
