/*
 * Central event dispatcher. trackEvent checks that an Application is set, applies an optional
 * whitelist and then blacklist by event name, and passes the event to every registered event
 * listener, logging it when debugEnabled is true. onScreenShown gives the screen name to each
 * screen listener. Until a flag in the th_easytracker preferences is true, it also schedules a
 * delayed runnable on the main thread. Listener lists are copy-on-write, so adding listeners from
 * other threads during a dispatch loop does not disturb iteration. One lazily created instance is
 * shared through getInstance.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.n0_2;
import android.app.Application;
import android.content.Context;

import app.bridge.AppBridge;
import app.lifecycle2.Logger2;
import app.logging.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTracker {
	public static final Logger2 logger = new Logger2(Logger2.createTag(""));
	@SuppressLint("StaticFieldLeak")
	public static volatile EventTracker instance = null;

	public final CopyOnWriteArrayList<AppBridge> screenListeners = new CopyOnWriteArrayList();
	public final CopyOnWriteArrayList<AppBridge> eventListeners = new CopyOnWriteArrayList();
	public final CopyOnWriteArrayList lifecycleListeners = new CopyOnWriteArrayList();
	/**
	 * Null turns the filter off; when both are set, an event must be in the whitelist and absent
	 * from the blacklist.
	 */
	public HashSet<String> blacklist;
	public HashSet<String> whitelist;
	public boolean debugEnabled = true;
	public Application application;
	/**
	 * Bound to the main looper, so delayed work posted from any thread runs on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final ContextHolder contextHolder;

	public EventTracker() {
		contextHolder = new ContextHolder();
	}

	public static EventTracker getInstance() {
		// The unsynchronized first check keeps later calls lock-free; the second check, inside the
		// lock, stops two racing threads from each creating a tracker.
		if (instance == null) {
			synchronized (EventTracker.class) {
				if (instance == null) {
					instance = new EventTracker();
				}
			}
		}
		return instance;
	}

	/** Sends the event with one parameter (usually "source") through the given analytics. */
	public static void putSourceAndTrack(String key, String value, analytics.Analytics analytics, String eventName) {
		HashMap params = new HashMap();
		params.put(key, value);
		analytics.sendEvent(eventName, params);
	}

	public final void trackEvent(String eventName, Map<String, Object> eventValues) {
		if (application == null) {
			logger.d("Set application first", null);
			return;
		}

		// White list
		if (whitelist != null) {
			if (!whitelist.contains(eventName)) {
				app.logging.LogHelper.log("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: ", eventName, logger);
				return;
			}
		}

		// Black list
		if (blacklist != null) {
			if (blacklist.contains(eventName)) {
				app.logging.LogHelper.log("EventBlacklist is enabled. Event is in black list. Don't track. Event: ", eventName, logger);
				return;
			}
		}
		// Listeners run synchronously on the calling thread, in registration order, before the
		// debug log is written.
		for (AppBridge listener : eventListeners) {
			listener.trackEvent(eventName, eventValues);
		}

		// Debug log
		if (debugEnabled) {
			// A null map is logged as an empty string, so mapToStr never receives null.
			LogUtils.appendAndLog(new StringBuilder("sendEvent, eventId: ").append(eventName).append(", parameters: "), eventValues == null ? "" : EventTracker.mapToStr(eventValues), logger);
		}
	}

	/** The name most callers outside the download screens use; the same event path. */
	public final void sendEvent(String eventName, Map<String, ?> eventValues) {
		// The values are copied shallowly into a new HashMap, so listeners can change their map
		// without touching the caller's; null stays null.
		trackEvent(eventName, eventValues == null ? null : new HashMap<String, Object>(eventValues));
	}

	// One "key => value" line per entry, starting on a new line when there are several
	private static String mapToStr(Map<String, Object> map) {
		StringBuilder builder = new StringBuilder();
		// With two entries a=1 and b=2 the output is a newline, "a => 1", a newline, "b => 2", a
		// newline; one entry gives only "a => 1" and a newline, in the map's iteration order.
		if (map.size() > 1) {
			builder.append("\n");
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			builder.append(entry.getKey());
			builder.append(" => ");
			builder.append(entry.getValue());
			builder.append("\n");
		}
		return builder.toString();
	}

	public final void onScreenShown(String screenName) {
		if (application == null) {
			logger.d("Set application first", null);
			return;
		}

		for (AppBridge listener : screenListeners) {
			listener.setUserId(screenName);
		}

		SharedPreferences preferences = application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE);
		// The flag is only read here; while it is false, every call posts another runnable 2000 ms
		// later.
		boolean hasSentFirstUIOpenEvent = preferences.getBoolean("has_send_first_ui_open_event", false);
		if (!hasSentFirstUIOpenEvent) {
			Runnable runnable = new n0_2(this, 1);
			handler.postDelayed(runnable, 2000);
		}
	}

	public static final class MapHolder {
		public final HashMap<String, Object> map;

		{
			// The instance initializer gives each MapHolder its own empty, mutable map.
			map = new HashMap<>();
		}
	}

	public final class ContextHolder {
	}
}
