/*
 * Wraps AsyncTask so each task adds itself to TaskRegistry as it starts and removes itself when
 * its result is delivered. Subclasses supply runInBackground and onResult, and optionally
 * onBeforeRun. The final overrides fix the order of the registry updates around those hooks.
 */
package app.lifecycle;

import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements TaskStatus {
	/**
	 * Random per-instance key under which the task is stored in the registry and later removed.
	 */
	public final String taskId = UUID.randomUUID().toString();
	public Handler handler;

	@Override
	public final boolean isRunning() {
		return getStatus() == Status.RUNNING;
	}

	public abstract Result runInBackground(Params... params);

	public void onBeforeRun() {

	}

	public abstract void onResult(Result result);

	@SuppressWarnings("unchecked")
	@Override
	public final Result doInBackground(Params... params) {
		final Result result = runInBackground(params);
		if (isCancelled()) {
			//任务被取消时 AsyncTask 不会回调 onPostExecute，这里手动补发
			handler.post(new Runnable() {
				@Override
				public void run() {
					onPostExecute(result);
				}
			});
		}
		return result;
	}

	@Override
	public final void onPostExecute(Result result) {
		// The entry is removed before onResult runs, so the registry no longer lists the task
		// while its result is handled.
		TaskRegistry.getInstance().tasks.remove(taskId);
		onResult(result);
	}

	@Override
	public final void onPreExecute() {
		TaskRegistry.getInstance().tasks.put(taskId, new WeakReference<>((TaskStatus) this));
		// Created here so it binds to the looper of the thread running onPreExecute;
		// doInBackground needs it set before it can post.
		handler = new Handler();
		onBeforeRun();
	}

}
