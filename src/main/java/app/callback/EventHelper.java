package app.callback;

import java.util.HashMap;

import app.analytics.EventTracker;

/** Sends an event that carries a single parameter. */
public final class EventHelper {
    public static void trackSingleParam(String key, String value, EventTracker tracker, String eventName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        tracker.sendEvent(eventName, params);
    }
}
