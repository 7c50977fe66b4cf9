/*
 * Sums the sizes of junk files from several categories of a selection on a pool of worker threads,
 * then saves and shows the total. runInBackground submits one worker per non-empty category, and
 * all of them add into a shared AtomicLong; it then waits for them. onBeforeRun and onResult reach
 * the view through the listener and do nothing while it is null.
 */
package app.junk;

import app.dispatch2.TaggedCallback;
import app.dispatch4.TaskRunnable10;
import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.belrovio.mireria.ui.presenter.CleanJunkPresenter;

import collections.CollectionUtils;
import junk.JunkSelection;
import junkitem.JunkFile;
import ui.views.ContextView;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Asynchronous task to calculate the cumulated size of the junk items of several groups.
 */
public final class JunkSizeTask extends BaseAsyncTask<Void, Void, Long> {
    public static final Logger2 logger = Logger2.forClass(JunkSizeTask.class);
	/** Listener to receive the result of this task. */
	public static interface JunkSizeListener {
	}

	public final TaggedCallback callback = new TaggedCallback(this, 23);
	@SuppressLint("StaticFieldLeak")
	public final Context context;
	public final JunkSelection junkItems;
	public final long extraSize;
	public final long sizeLimit;
	public JunkSizeListener listener;


	public JunkSizeTask(
    		Context context, JunkSelection junkItems, 
    		long sizeSupposedLimit, long actualExtraSize) {
		// Only the application context is kept, not the caller's context.
		this.context = context.getApplicationContext();
		this.junkItems = junkItems;
		this.sizeLimit = sizeSupposedLimit;
		this.extraSize = actualExtraSize;
	}

	@Override
	public final void onBeforeRun() {
		// The listener must be a CleanJunkPresenter.CleanTaskListener, or this cast throws
		// ClassCastException.
		if (listener != null) {
			final ContextView view = ((CleanJunkPresenter.CleanTaskListener) listener).outer.view;
			if (view != null) {
				view.hideProgress();
			}
		}
	}

	@Override
	public final Long runInBackground(Void... ignored) {
		// The starting total is extraSize clamped at zero, used only when sizeLimit is positive
		// and the device runs API R or later. For example, sizeLimit 100 with extraSize -5 gives
		// 0, and with extraSize 300 gives 300.
		final long userSelectionTimeLimit = sizeLimit <= 0 ? 0 : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
				? Math.max(extraSize, 0) : 0);

		long size = userSelectionTimeLimit;
		if (null == junkItems) {
			return size;
		}
		// Category 3 is not summed, and each listed index gets at most one worker.
		final int[] UNIQ_GROUP_INDICES = {0, 1, 2, 4, 5};
		final ExecutorService thPool = Executors.newFixedThreadPool(5);
		final AtomicLong totalSize = new AtomicLong();
		for (int index : UNIQ_GROUP_INDICES) {
			if (isCancelled()) {
				thPool.shutdown();
				// On cancel the pool is shut down without waiting, so the partial total is
				// returned while submitted workers may still be adding to it.
				return totalSize.get() + size;
			} 
			final Set<JunkFile> junkSet = junkItems.categories.get(index);
			if (CollectionUtils.isEmpty(junkSet)) {
				continue;
			}
            thPool.execute(new TaskRunnable10(this, junkSet, totalSize, 10));
		}
		thPool.shutdown();
		try {
			// If the 30-minute wait runs out or is interrupted, the total reached so far is
			// returned.
			thPool.awaitTermination(30, TimeUnit.MINUTES);
		} catch (InterruptedException ignore) {
			logger.error(null, ignore);
		}
		return totalSize.get() + size;
	}

	@Override
	public final void onResult(Long result) {
		if (listener != null) {
			final long junkSize = result;
			final ContextView view = ((CleanJunkPresenter.CleanTaskListener) listener).outer.view;
			if (view != null) {
				final SharedPreferences sharedPreferences =
						view.getContext().getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor;
				if (sharedPreferences == null) {
					editor = null;
				} else {
					editor = sharedPreferences.edit();
				}
				if (editor != null) {
					// The total is saved under last_clean_junk_size in the junk_clean preferences
					// before it is shown.
					editor.putLong("last_clean_junk_size", junkSize);
					editor.apply();
				}
				view.showDuration(junkSize);
			}
		}
	}


}
