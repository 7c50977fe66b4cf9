/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import org.json.JSONObject;

import java.util.regex.Pattern;

/** Reads a value from the activated configs first, then from the defaults. */
public class ConfigGetParameterHandler {
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final ConfigCacheClient activatedCache;
    public final ConfigCacheClient defaultsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    /** The value under the key: the activated one, else the default, else "". */
    public String getString(String key) {
        String activated = getStringFromCache(activatedCache, key);
        if (activated != null) {
            // callListeners has an empty body in this stub, so reading an activated value notifies
            // no one; the library instead hands the key and the activated container to each
            // registered listener on its executor.
            callListeners(key, activatedCache.getBlocking());
            return activated;
        }
        String defaultValue = getStringFromCache(defaultsCache, key);
        if (defaultValue != null) {
            return defaultValue;
        }
        logParameterValueDoesNotExist(key, "String");
        return "";
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String activated = getStringFromCache(activatedCache, key);
        if (activated != null) {
            callListeners(key, activatedCache.getBlocking());
            return new FirebaseRemoteConfigValue(activated, FirebaseRemoteConfig.VALUE_SOURCE_REMOTE);
        }
        String defaultValue = getStringFromCache(defaultsCache, key);
        if (defaultValue != null) {
            return new FirebaseRemoteConfigValue(defaultValue, FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT);
        }
        logParameterValueDoesNotExist(key, "FirebaseRemoteConfigValue");
        return new FirebaseRemoteConfigValue("", FirebaseRemoteConfig.VALUE_SOURCE_STATIC);
    }

    /** Tells the listeners that a value was read; no listener is ever registered here. */
    public void callListeners(String key, ConfigContainer container) {
    }

    public static void logParameterValueDoesNotExist(String key, String valueType) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", valueType, key));
    }

    public static String getStringFromCache(ConfigCacheClient cacheClient, String key) {
        ConfigContainer container = cacheClient.getBlocking();
        if (container == null) {
            return null;
        }
        JSONObject configs = container.getConfigs();
        return configs.has(key) ? configs.optString(key, null) : null;
    }
}
