/*
 * Runs a cleaning pass as an AsyncTask. doInBackground starts one JunkDeleteTask per non-empty
 * junk category on a fixed pool, waits for them, and returns the bytes deleted. onPostExecute
 * stores that total in preferences and shows it on the presenter's view. The task's own
 * ScanCallbackAdapter is how the delete tasks see cancellation. presenterCallback has to be set
 * before execution, or both UI callbacks return at once.
 */
package app.mireria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import android.os.AsyncTask;

import collections.CollectionUtils;

import com.belrovio.mireria.ui.presenter.CleanJunkPresenter;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import junkitem.JunkFile;

import app.lifecycle2.Logger2;

import junk.JunkSelection;

import ui.views.ContextView;

public final class JunkScanTask extends AsyncTask<Void, Void, Long> {

    public static final Logger2 LOG = Logger2.of(JunkScanTask.class);

    /**
     * JunkDeleteTask casts this adapter's target back to JunkScanTask to call isCancelled.
     */
    public final ScanCallbackAdapter cancelFlag = new ScanCallbackAdapter(this);
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final JunkSelection junkGroups;
    public final long sizeLimit;
    public final long fallbackSize;

    public CleanJunkPresenter.CleanTaskListener presenterCallback;

    public JunkScanTask(Context context, JunkSelection junkGroups, long sizeLimit, long fallbackSize) {
        // Only the application context is kept, so the task holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.junkGroups = junkGroups;
        this.sizeLimit = sizeLimit;
        this.fallbackSize = fallbackSize;
    }

    /**
     * Before the run the view starts its cleaning progress, as JunkSizeTask does in onBeforeRun.
     */
    @Override
    public final void onPreExecute() {
        CleanJunkPresenter.CleanTaskListener c = presenterCallback;
        if (c == null) {
            return;
        }
        ContextView view = c.outer.view;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public final void onPostExecute(Long deletedSize) {
        CleanJunkPresenter.CleanTaskListener c = presenterCallback;
        if (c == null) {
            return;
        }
        long deleted = deletedSize;

        // Show result to user
        ContextView view = c.outer.view;
        if (view != null) {
            // The total goes into the private "junk_clean" preferences; apply() writes in the
            // background.
            SharedPreferences sp = view.getContext().getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor sph = sp == null ? null : sp.edit();
            if (sph != null) {
                sph.putLong("last_clean_junk_size", deleted);
                sph.apply();
            }

            view.showDuration(deleted);
        }
    }

    /**
     * Start to do task
     *
     * @return Deleted junk size
     */
    @Override
    public final Long doInBackground(Void[] aLong) {
        long deletedSize = 0;
        // On API 30 and above with a positive sizeLimit, the result starts from fallbackSize
        // clamped at 0. For example, -5 gives 0 and 2048 gives 2048, and this base is added to the
        // measured total.
        if (sizeLimit > 0 && Build.VERSION.SDK_INT >= 30) {
            deletedSize = Math.max(fallbackSize, 0);
        }

        if (junkGroups == null) {
            return deletedSize;
        }

        // Only these category keys are cleaned. The pool has one thread per key so that all of
        // them can run at once.
        int[] junkTypes = {0, 1, 2, 4, 5};
        ExecutorService es = Executors.newFixedThreadPool(junkTypes.length);
        AtomicLong deleted = new AtomicLong();
        for (int type : junkTypes) {
            // Checked between submissions. Tasks already submitted keep running, and the value
            // returned here holds only what they have added so far.
            if (isCancelled()) {
                es.shutdown();
                return deleted.get() + deletedSize;
            }
            Set<? extends JunkFile> junkFiles = junkGroups.categories.get(type);
            if (CollectionUtils.isEmpty(junkFiles)) {
                continue;
            }
            es.execute(new JunkDeleteTask(this, junkFiles, deleted));
        }
        es.shutdown();

        try {
            // Waits at most 30 minutes. After a timeout or an interrupt, the counter's partial
            // total is returned.
            es.awaitTermination(30L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            LOG.error(null, e);
        }
        return deleted.get() + deletedSize;
    }
}
