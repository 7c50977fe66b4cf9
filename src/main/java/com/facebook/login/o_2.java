package com.facebook.login;

import java.util.HashMap;

/**
 * Holder of the program's own code under a shortened name: b(key, value) starts the parameter map
 * of an analytics event with its first entry; the callers add the others.
 * (The tree also names this class as Facebook Login's login logger, in the heartbeat case of
 * app.dispatch4.DispatchRunnable8; Facebook Login is not served here and that part is not written.)
 */
public final class o_2 {

    public static HashMap<String, Object> b(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
