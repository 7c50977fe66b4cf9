// Stand-in for a Facebook SDK internal (facebook-core's FetchedAppSettingsManager and its nested
// types under shortened names), which facebook-core 16.3.0 does not have in this form and whose
// state it keeps private. The nested callback type (b_2) that the program's holder
// app.dispatch3.TaskRunner casts to, with the success step that app.dispatch4.DispatchRunnable5
// calls; and, for the settings-loading step in app.dispatch4.TaskRunnable10, the manager's instance
// (a) with its callback poll (e), its log tag (b), its settings by application id (d), the parse of
// a settings object into that map (d), the settings query (a), which asks no server and answers
// an empty object, its loading state (e) and its one-warning flag (g). No settings are served.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class u_2 {
    public static final u_2 a = new u_2();
    public static final String b = "FetchedAppSettingsManager";
    public static final Map<String, t_2> d = new ConcurrentHashMap<>();
    public static final AtomicReference<a_2> e = new AtomicReference<>(a_2.NOT_LOADED);
    public static boolean g;

    public enum a_2 {
        NOT_LOADED, LOADING, SUCCESS, ERROR
    }

    public static JSONObject a() {
        return new JSONObject();
    }

    public static t_2 d(String applicationId, JSONObject settingsJson) {
        t_2 settings = new t_2();
        d.put(applicationId, settings);
        return settings;
    }

    /** Tells the waiting callbacks of the loaded settings; none wait here. */
    public void e() {
    }

    public static class b_2 {
        public void onSuccess() {
        }
    }
}
