/*
 * Handles a click on a file row. If a background task is flagged as running, it cancels the task
 * held by the fragment tagged "async_helper", removes that fragment and clears the flag. It then
 * opens the item through the browser state's click handler, taking the position from holder and
 * the thumbnail view from thumbHolder.
 */
package app.listing;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.holders.FileItemHolder;
import app.movecopy.AsyncHelperFragment;
import app.movecopy.BrowserState;

import com.jalnolin.activities.LegacyMainActivity;

public final class TaskClickListener implements View.OnClickListener {

	public final FileListFragment fragment;
	public final FileItemHolder holder;
	public final FileItemHolder thumbHolder;

	public TaskClickListener(FileListFragment fragment, FileItemHolder holder, FileItemHolder thumbHolder) {
		this.fragment = fragment;
		this.holder = holder;
		this.thumbHolder = thumbHolder;
	}

	@Override
	public final void onClick(View v) {
		// The position is read before any task handling, so it is the row's position at the moment
		// of the click.
		int idx = this.holder.getAdapterPosition();
		ImageView imageView = thumbHolder.thumbnailView;
		BrowserState browserState = this.fragment.browserState;

		if (browserState.taskRunning) {
			AsyncHelperFragment helperFragment = (AsyncHelperFragment)
					browserState.getActivity().getSupportFragmentManager().findFragmentByTag("async_helper");

			if (helperFragment != null) {
				// cancel(true) is called only while the task is in the RUNNING state, but the
				// helper fragment is removed either way.
				if (helperFragment.task.getStatus() == AsyncTask.Status.RUNNING) {
					helperFragment.task.cancel(true);
				}

				FragmentManager supportFragmentManager =
						browserState.getActivity().getSupportFragmentManager();
				androidx.fragment.app.FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
				backStackRecord.remove(helperFragment);
				backStackRecord.commit();

			}

			// The flag is cleared even when no helper fragment was found, so later clicks skip
			// this block.
			browserState.taskRunning = false;
		}

		if (!browserState.ready) {
			((LegacyMainActivity) browserState.getActivity()).viewManager.systemBarManager.getClass();
			// Not ready: always ends with a NullPointerException
			throw null;
		}

		browserState.clickHandler.open(imageView, idx);
	}
}
