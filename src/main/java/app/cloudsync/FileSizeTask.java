/*
 * Works out a size summary for one file or folder in the background and writes it into
 * `summaryView`. For a directory it first counts the children, then measures the folder in one of
 * three ways. In full mode a local folder reports running totals through SizeProgressListener,
 * which calls publishSizeProgress. That makes onProgressUpdate show an interim summary marked ">".
 * onPostExecute then replaces it with the final text. `file`, `context` and `summaryView` must be
 * set before execute is called.
 */
package app.cloudsync;

import app.callback2.DispatchAdapter;
import app.crypto2.FileUtils;
import app.file.FileItem;
import app.log2.Defaults;
import app.media.MediaCallbackAdapter;
import app.pairs.ValuePair;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.TextView;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.DialogListener;

public final class FileSizeTask extends AsyncTask<Void, ValuePair<Integer, Long>, String> {
    public HybridFileParcelable file;
    public Context context;
    public TextView summaryView;
    public boolean quickMode;

    /**
     * Joins the item count and its plural label to the formatted size with "; ". When itemCount is
     * 0 the number is left out, though the quantity string is still chosen for zero. `calculating`
     * inserts ">" before the size so interim totals read as lower bounds.
     */
    public final String formatSummary(int itemCount, boolean calculating, long size) {
        return MediaCallbackAdapter.concatToBuilder((itemCount != 0 ? DispatchAdapter.prependNumber(itemCount, " ") : "") + this.context.getResources().getQuantityString(2131820569, itemCount), "; ").append(calculating ? ">" : "").append(Formatter.formatFileSize(this.context, size)).toString();
    }

    /**
     * Static bridge that lets a listener outside the class reach publishProgress. It delivers one
     * pair of item count and running byte total.
     */
    public static void publishSizeProgress(FileSizeTask task, int itemCount, Long totalSize) {
        task.publishProgress(new ValuePair[]{new ValuePair<>(itemCount, totalSize)});
    }

    @Override
    public final String doInBackground(Void... voids) {
        String str;
        FileItem item = this.file;
        Context context = this.context;
        long s = item.length(context);
        if (item.isDirectory(context)) {

            final AtomicInteger itemCounter = new AtomicInteger(0);
            // The child walk updates itemCounter through DialogListener, and its value is read
            // once afterwards as the item count `n`.
            item.forEachChildrenFile(context, false, new DialogListener(itemCounter, 4));

            int n = itemCounter.intValue();

            // local folders are measured with progress updates
            long pr = quickMode ? item.totalSize() : (item.isLocal() ? FileUtils.folderSize(new File(item.path), new SizeProgressListener(this, n)) : item.folderSize(Defaults.INSTANCE));
            str = formatSummary(n, false, pr);
        } else {
            // A plain file shows its formatted size followed by the exact byte count and a plural
            // label chosen for that count.
            str = Formatter.formatFileSize(context, s) + " (" + s + " " + context.getResources().getQuantityString(2131820548, (int) s) + ")";
        }
        return str;
    }

    @Override
    public final void onProgressUpdate(ValuePair<Integer, Long>... values) {
        ValuePair<Integer, Long> v = values[0];
        String str = (formatSummary(v.first, true, v.second));
        this.summaryView.setText(str);
    }

    @Override
    public final void onPostExecute(String summary) {
        this.summaryView.setText(summary);
    }
}
