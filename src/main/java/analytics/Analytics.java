/*
 * Acts as a process-wide event hub. trackEvent drops every event until application is set, then
 * filters the event id through the optional whitelist and blacklist. It then hands the event to
 * each registered TrackHandler in list order and, if logEnabled, logs it with its parameters.
 * sendEvent and logEvent are plain aliases of trackEvent. Handler lists are copy-on-write, so
 * iterating them does not conflict with concurrent registration.
 */
package analytics;

import analytics2.TrackHandler;

import app.logging.LogHelper;

import app.lifecycle2.Logger2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

// SINGLETON
public final class Analytics {
    public static final Logger2 LOG2 = new Logger2(Logger2.buildTag(""));

    @SuppressLint("StaticFieldLeak")
    public static volatile Analytics INSTANCE = null;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList<TrackHandler> trackers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList interceptors = new CopyOnWriteArrayList();
    public Set<String> eventWhitelist;
    public Set<String> eventBlacklist;
    public Application application;
    public boolean logEnabled = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Analytics.ListenerRegistry listenerRegistry = new Analytics.ListenerRegistry();

    public static Analytics getInstance() {
        if (INSTANCE == null) {
            synchronized (Analytics.class) {
                if (INSTANCE == null) {
                    Analytics.INSTANCE = new Analytics();
                }
            }
        }
        return INSTANCE;
    }

    /** The trackers that are flushed once consent handling completes. */
    public final java.util.List<TrackHandler> getInterceptors() {
        // This returns the live list, not a copy, so callers' changes go straight into it.
        return interceptors;
    }

    /** The name several callers use for trackEvent; the same event path. */
    public final void sendEvent(String eventId, HashMap params) {
        trackEvent(eventId, params);
    }

    /** trackEvent under the name that the download lists use. */
    public final void logEvent(String eventId, HashMap params) {
        trackEvent(eventId, params);
    }

    public final void trackEvent(String eventId, HashMap params) {
        if (this.application == null) {
            LOG2.d("Set application first", null);
            return;
        }
        // A null whitelist means no filtering, but an empty non-null one blocks every event.
        if (this.eventWhitelist != null && !this.eventWhitelist.contains(eventId)) {
            LogHelper.log("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: ", eventId,
                    LOG2);
            return;
        }
        // The blacklist is checked after the whitelist, so an id in both sets is still dropped.
        if (this.eventBlacklist != null && this.eventBlacklist.contains(eventId)) {
            LogHelper.log("EventBlacklist is enabled. Event is in black list. Don't track. Event: ", eventId,
                    LOG2);
            return;
        }

        for (TrackHandler trackHandler : trackers) {
            // An exception thrown by one tracker propagates and skips the trackers after it, as
            // well as the log.
            trackHandler.logEvent(eventId, params);
        }

        if (logEnabled) {
            StringBuilder builder = new StringBuilder("sendEvent, eventId: ").append(eventId).append(", parameters: ");
            StringBuilder paramsToStringBuilder = new StringBuilder();
            if (params == null) {
                paramsToStringBuilder.append("null");
            } else {
                // With two or more entries, the block starts on a new line so each pair gets its
                // own line; a single pair stays on the header line.
                if (params.size() > 1) {
                    paramsToStringBuilder.append("\n");
                }
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    // Keys are cast to String, so a map with a non-String key throws
                    // ClassCastException here.
                    paramsToStringBuilder.append((String) entry.getKey());
                    paramsToStringBuilder.append(" => ");
                    paramsToStringBuilder.append(entry.getValue());
                    paramsToStringBuilder.append("\n");
                }
            }
            LogHelper.appendAndLog(builder, paramsToStringBuilder.toString(), LOG2);
        }
    }

    public final class ListenerRegistry {
        public final Analytics owner = Analytics.this;
    }

    public static final class EventParams {
        public final HashMap params = new HashMap();

        public final void addParam(String key, String value) {
            // A repeated key overwrites its earlier value.
            params.put(key, value);
        }
    }
}
