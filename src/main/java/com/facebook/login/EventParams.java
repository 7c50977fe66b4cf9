package com.facebook.login;

import java.util.HashMap;

/**
 * Holder of the program's own code: of(key, value) starts the parameter map
 * of an analytics event with its first entry; the callers add the others.
 */
public final class EventParams {

    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
