package app.file;

import app.weather.Dispatcher;

import android.os.FileObserver;
import android.os.Handler;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Observes a folder and reports added and removed files to a handler, at most once per debounce period.
 */
public final class DebouncedFileObserver extends FileObserver {
	/**
	 * 5000 ms.
	 */
	private static final long DEBOUNCE_PERIOD = 5 * 1000;
	public final Handler handler;
	public final String path;
	public long lastEventTime = 0;
	public boolean pending = false;

	/**
	 * Set to true when stopWatching is called or the system reports the watch as removed.
	 */
	public boolean ignored = false;

	/**
	 * Files added to or removed from the watched folder, collected until the next flush.
	 */
	public final List<String> addedPaths, removedPaths;

	public ScheduledExecutorService executor;

	public DebouncedFileObserver(String path, Handler handler) {
		super(path,
				MOVED_FROM | MOVED_TO | CREATE | DELETE | DELETE_SELF | MOVE_SELF);
		this.path = path;
		this.handler = handler;
		addedPaths = Dispatcher.newSynchronizedList();
		removedPaths = Dispatcher.newSynchronizedList();
	}

	/**
	 * lastEventTime is set here, so the debounce window counts from the last flush, not the last
	 * event. Message codes are 0 for added, 1 for removed and -1 for folder gone.
	 */
	public final synchronized void flushPending() {
		lastEventTime = Calendar.getInstance().getTimeInMillis();
		synchronized (addedPaths) {
			for (String added : addedPaths)
				handler.obtainMessage(0, added).sendToTarget(); // 0: file added
			addedPaths.clear();
		}
		synchronized (removedPaths) {
			for (String removed : removedPaths)
				handler.obtainMessage(1, removed).sendToTarget(); // 1: file removed
			removedPaths.clear();
		}
		pending = false;
	}

	@Override
	public final void onEvent(int event, String path) {
		if (event == 32768) { // inotify IN_IGNORED: the watch was removed
			ignored = true;
			return;
		}
		event &= ALL_EVENTS;
		final long currTime = Calendar.getInstance().getTimeInMillis();
		final long delta = currTime - lastEventTime;
		if (event == MOVED_FROM || event == DELETE) {
			removedPaths.add(path);
		} else if (event == MOVED_TO || event == CREATE) {
			addedPaths.add(path);
		} else if (event == DELETE_SELF || event == MOVE_SELF) {
			// The watched folder itself is gone.
			handler.obtainMessage(-1).sendToTarget();
			return;
		}
		// Inside the window, a flush is scheduled for the window's end, e.g. delta 2000 ms fires
		// in 3000 ms. Each such event schedules a timer; the first flushes, and later ones find
		// pending false and return.
		if (delta <= DEBOUNCE_PERIOD) {
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					if (!pending)
						return;
					flushPending();
				}
			}, DEBOUNCE_PERIOD - delta);
			pending = true;
		} else {
			// Outside the window while a timer is pending, the flush is left to that timer.
			if (pending)
				return;
			flushPending();
		}
	}

	@Override
	public final void stopWatching() {
		ignored = true;
		super.stopWatching();
	}

}
