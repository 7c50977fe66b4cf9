/*
 * Shows a progress dialog for a copy or move run by CopyAndMoveService and refreshes it while the
 * activity is started. onStart binds the service, and once it connects a TimerTask on the
 * activity's Timer reads the service's CopyProgress every 500 ms and posts a
 * ProgressUpdateRunnable to the main-thread Handler. The binder and progressTask fields are shared
 * between the connection callbacks, the timer thread and onDestroy. setupContent passes the
 * intent's "move" flag to the dialog fragment, which uses it to pick the title.
 */
package com.jalnolin.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.callbacks2.ConfirmDialogClickListener;
import com.jalnolin.asynchronous.services.CopyAndMoveService;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.fileops.CopyProgress;
import ui.listeners.ProgressDismissListener;
import one.browser.video.downloader.web.navigation.R;
import tasks.ProgressUpdateRunnable;

import java.util.Timer;
import java.util.TimerTask;

public class CopyAndMoveProgressDialogActivity extends DialogFragmentActivity {

	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}

	/**
	 * Built without an explicit Looper, so it uses the looper of the thread that constructs the
	 * activity, and runnables posted from the timer thread run there.
	 */
	public final Handler handler;
	/**
	 * One Timer with one background thread serves every reconnect; after the cancel in onDestroy
	 * it can schedule nothing more.
	 */
	public final Timer timer;
	public final ServiceConnection serviceConnection;

	@Nullable
	public ProgressDialogFragment progressDialog;

	@Nullable
	public CopyAndMoveService.ServiceBinder binder;
	@Nullable
	public TimerTask progressTask;

	public CopyAndMoveProgressDialogActivity() {
		this.timer = new Timer();
		this.handler = new Handler();
		this.serviceConnection = new ServiceConnection() {

			@Override
			public final void onServiceConnected(final ComponentName name, final IBinder service) {
				final CopyAndMoveService.ServiceBinder serviceBinder = (CopyAndMoveService.ServiceBinder) service;
				final CopyAndMoveProgressDialogActivity activity = CopyAndMoveProgressDialogActivity.this;

				activity.binder = serviceBinder;

				// A second connection without a disconnect in between would otherwise leave the
				// old task polling too, so the old one is cancelled before the new one is stored.
				if (activity.progressTask != null) {
					activity.progressTask.cancel();
					activity.progressTask = null;
				}

				// Polls the service for the current operation and posts it to the UI thread
				final TimerTask timerTask = activity.progressTask = new TimerTask() {

					@Override
					public final void run() {
						final CopyAndMoveProgressDialogActivity activity = CopyAndMoveProgressDialogActivity.this;
						final CopyAndMoveService.ServiceBinder binder = activity.binder;

						// The binder is read again on each tick because onServiceDisconnected can
						// set it to null on the main thread while this runs on the timer thread.
						if (binder == null) {
							return;
						}

						final CopyProgress fileOperation = ((CopyAndMoveService) binder.getService()).progress;
						activity.handler.post(new ProgressUpdateRunnable(1, activity, fileOperation));
					}
				};

				// The first run has no delay and later runs follow 500 ms apart, so ticks land at
				// about 0, 500 and 1000 ms.
				activity.timer.schedule(timerTask, 0L, 500L);
			}

			@Override
			public final void onServiceDisconnected(final ComponentName name) {
				final CopyAndMoveProgressDialogActivity activity = CopyAndMoveProgressDialogActivity.this;

				activity.binder = null;

				final TimerTask timerTask = activity.progressTask;

				if (timerTask != null) {
					timerTask.cancel();
				}

				// Timer.purge drops the cancelled task from the queue. The timer stays usable, so a
				// reconnect can schedule a new task on it. It is cancelled in onDestroy.
				activity.timer.purge();
			}
		};
	}

	public static class ProgressDialogFragment extends ThemedDialogBuilder {

		public TextView briefView;
		public TextView percentView;
		public TextView totalProgressView;
		public TextView currentFileNameView;
		public TextView currentFilePercentView;
		public TextView remainingTimeView;
		public TextView speedView;
		public View view;

		@NonNull
		@Override
		public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
			// The flag comes from the bundle built in setupContent; false, the default, gives the
			// copying title.
			final boolean move = getArguments().getBoolean("move", false);
			final ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());

			builder.setTitle(move ? R.string.moving : R.string.copying);

			view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_copy_and_move_progress, null);
			briefView = view.findViewById(R.id.tv_brief);
			percentView = view.findViewById(R.id.tv_percent);
			totalProgressView = view.findViewById(R.id.tv_total_progress);
			currentFileNameView = view.findViewById(R.id.tv_current_file_name);
			currentFilePercentView = view.findViewById(R.id.tv_current_file_percent);
			remainingTimeView = view.findViewById(R.id.tv_remaining_time);
			speedView = view.findViewById(R.id.tv_speed);

			builder.contentView = view;
			builder.setPositiveButton(R.string.hide, new ProgressDismissListener(ProgressDialogFragment.this));
			builder.setNegativeButton(io.bidmachine.R.string.cancel, new ConfirmDialogClickListener(ProgressDialogFragment.this, 2));

			final Dialog progressDialog = builder.create();

			// With cancelling turned off, back presses and taps outside do not close the dialog,
			// so only its two buttons act on it.
			progressDialog.setCancelable(false);
			return progressDialog;
		}
	}

	@Override
	public final void setupContent() {
		final Intent intent = getIntent();
		final boolean move = intent.getBooleanExtra("move", false);
		final Bundle bundle = new Bundle();

		bundle.putBoolean("move", move);

		final ProgressDialogFragment progressDialog = new ProgressDialogFragment();

		progressDialog.setArguments(bundle);
		this.progressDialog = progressDialog;
		progressDialog.showSafely(this, "CopyAndMoveProgressDialogFragment");
	}

	@Override
	public final void onDestroy() {
		// Passing null removes every pending callback and message, so no queued progress update
		// runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);

		final TimerTask timerTask = progressTask;

		if (timerTask != null) {
			timerTask.cancel();
		}

		// Cancelling the Timer ends its background thread, which would otherwise keep running
		// after the activity is destroyed.
		this.timer.cancel();
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// BIND_AUTO_CREATE creates the service if it is not already running, so the connection can
		// be made.
		bindService(new Intent(this, CopyAndMoveService.class), this.serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	public final void onStop() {
		// A normal unbind does not call onServiceDisconnected, so the polling task keeps its
		// binder until the next onServiceConnected replaces the task or onDestroy cancels it.
		unbindService(serviceConnection);
		super.onStop();
	}
}
