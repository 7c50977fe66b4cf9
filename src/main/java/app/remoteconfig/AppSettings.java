package app.remoteconfig;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import analytics.Analytics;
import app.appupdate.UpdateConfigCallback;
import app.lifecycle2.Logger2;

/**
 * The app's remote config: typed values by key, read from the activated Firebase config
 * (RemoteConfigHelper). A key is "section_Name" ("ads_UnitIds", "app_ShowTryDialog",
 * "com_EventWhitelist"). Every read gives the caller's default until the config is ready or when
 * the key is missing or can't be parsed.
 */
public class AppSettings extends RemoteConfig {

    public static final Logger2 LOG = new Logger2("AppSettings");

    /** Told when the config first gets ready and on each refresh after that. */
    public interface Listener {
        void onReady();

        void onRefresh();
    }

    /** A listener that reloads the app update settings on ready and on refresh. */
    public abstract static class ConfigCallback implements Listener {
        @Override
        public void onReady() {
            ((UpdateConfigCallback) this).updateController.loadLatestVersionInfo();
        }

        @Override
        public void onRefresh() {
            ((UpdateConfigCallback) this).updateController.loadLatestVersionInfo();
        }
    }

    public final List<Listener> listeners = new ArrayList<>();

    /** Set after the first ready event; refresh events before it are ignored. */
    public volatile boolean initialized;

    /** Parsed JSON values by full key, cleared on each refresh. */
    public final HashMap<String, Object> cachedObjects = new HashMap<>();

    /** Raw values by full key, cleared on each refresh. */
    public final HashMap<String, String> cachedValues = new HashMap<>();

    /** Reads values inside JSON objects; set when the config gets ready. */
    public ConfigValueReader valueReader;

    /** The per-user values that conditions are evaluated against; set when the config gets ready. */
    public ConfigSettings configSettings;

    public ConfigUtils config;

    public ConfigDefaults defaults;

    /** Finds which key of a request the fetched config holds; set when the config gets ready. */
    public ConfigResolver resolver;

    /** Reads conditional values; set when the config gets ready. */
    public ConfigEvaluator evaluator;

    /** Tells whether the fetched config holds a key. */
    public final ConfigResolver.Delegate resolverDelegate = new ConfigResolver.Delegate() {
        @Override
        public boolean matches(String key) {
            return RemoteConfigHelper.hasKey(key);
        }
    };

    /** Parsed JSON objects and arrays of the controller by key, cleared on each reload. */
    public final HashMap objectCache = new HashMap();

    public final HashMap arrayCache = new HashMap();

    /** The one remote config of the app: the controller that reads the fetched config. */
    public static AppSettings getInstance() {
        return RemoteConfigManager2.getInstance();
    }

    public static RemoteConfigController getController() {
        return RemoteConfigManager2.getInstance();
    }

    public static RemoteConfig getRemoteConfig() {
        return getInstance();
    }

    public final void addListener(Listener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    //// ---- KEYS ----

    public final KeySource makeKey(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource makeKey(String section, String name) {
        return KeySource.of(section, name);
    }

    public final KeySource getKey(String section, String name) {
        return KeySource.of(section, name);
    }

    public final KeySource getConfigKey(String section, String name) {
        return KeySource.of(section, name);
    }

    public final KeySource toKey(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource toFullKey(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource buildKey(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource buildKey(String section, String name) {
        return KeySource.of(section, name);
    }

    public final KeySource createRequest(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource getKey(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource getValue(String fullKey) {
        return KeySource.of(fullKey);
    }

    public final KeySource getConfigValue(String section, String name) {
        return KeySource.of(section, name);
    }

    public final boolean isReady() {
        return ready;
    }

    //// ---- LIFECYCLE ----

    /** Drops the cached values so that reads see the activated config, and marks it ready. */
    public final void reload() {
        synchronized (this) {
            cachedValues.clear();
            cachedObjects.clear();
            objectCache.clear();
            arrayCache.clear();
        }
        ready = true;
    }

    /** Fetches the config from the server again; skipped until the config is ready. */
    public final void refresh() {
        if (!ready) {
            LOG.error("Not ready. Skip refresh", null);
            return;
        }
        RemoteConfigHelper.fetchAndActivate();
    }

    /**
     * Hands the event white and black lists of the config to analytics: a white list, when there
     * is one, wins over the black list.
     */
    public static void dispatch(AppSettings settings) {
        String[] whitelist = settings.getStringArray(KeySource.of("com_EventWhitelist"), null);
        if (whitelist != null) {
            Analytics.getInstance().eventWhitelist = new HashSet<>(java.util.Arrays.asList(whitelist));
            return;
        }
        String[] blacklist = settings.getStringArray(KeySource.of("com_EventBlacklist"), null);
        if (blacklist != null) {
            Analytics.getInstance().eventBlacklist = new HashSet<>(java.util.Arrays.asList(blacklist));
        }
    }

    //// ---- RAW VALUES ----

    /** The value of the first key of the source that the activated config holds, or null. */
    public String getRawValue(KeySource keySource) {
        if (!ready || !RemoteConfigHelper.isReady()) {
            LOG.info("Remote config is not ready. Key: " + keySource);
            return null;
        }
        String cacheKey = keySource.toString();
        synchronized (this) {
            if (cachedValues.containsKey(cacheKey)) {
                return cachedValues.get(cacheKey);
            }
        }
        String value = null;
        for (String candidate : keySource.candidates()) {
            String key = RemoteConfigHelper.resolveKey(candidate);
            if (RemoteConfigHelper.hasKey(key)) {
                value = RemoteConfigHelper.firebaseConfig.getString(key);
                break;
            }
        }
        if (value != null) {
            value = value.trim();
        }
        synchronized (this) {
            cachedValues.put(cacheKey, value);
        }
        return value;
    }

    /**
     * getRawValue once the config is ready, else null: RemoteConfigController's getRawValue reads
     * its evaluator, which exists only from the ready event on, and leaves that check to callers.
     */
    private String readyValue(KeySource keySource) {
        return ready ? getRawValue(keySource) : null;
    }

    //// ---- STRINGS ----

    public String getString(KeySource keySource, String defaultValue) {
        String value = readyValue(keySource);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public final String getString(String section, String name, String defaultValue) {
        return getString(KeySource.of(section, name), defaultValue);
    }

    public final String getConfigString(String section, String name, String defaultValue) {
        return getString(KeySource.of(section, name), defaultValue);
    }

    public final String getStringValue(KeySource keySource, String defaultValue) {
        return getString(keySource, defaultValue);
    }

    public String[] getStringArray(KeySource keySource, String[] defaultValue) {
        ConfigValue array = getConfigValue(keySource);
        if (array == null) {
            return defaultValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getString(i);
        }
        return result;
    }

    public final String[] getStringArray(String fullKey, String[] defaultValue) {
        return getStringArray(KeySource.of(fullKey), defaultValue);
    }

    //// ---- NUMBERS AND FLAGS ----

    public final boolean getBoolean(KeySource keySource, boolean defaultValue) {
        String value = readyValue(keySource);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public final boolean getBoolean(String section, String name, boolean defaultValue) {
        return getBoolean(KeySource.of(section, name), defaultValue);
    }

    /** Whether the flag under the key is on; off when it is missing. */
    public boolean getPrimitiveBoolean(String key) {
        return getBoolean(KeySource.of(key), false);
    }

    /** Whether the flag under the full key is on; off when it is missing. */
    public final boolean isEnabled(String fullKey) {
        return getBoolean(KeySource.of(fullKey), false);
    }

    public long getLong(KeySource keySource, long defaultValue) {
        String value = readyValue(keySource);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            LOG.error("Not a long: " + keySource, e);
            return defaultValue;
        }
    }

    public final long getLongByKey(KeySource keySource, long defaultValue) {
        return getLong(keySource, defaultValue);
    }

    public final long getLong(long defaultValue, String section, String name) {
        return getLong(KeySource.of(section, name), defaultValue);
    }

    /** The number under the full key; 0 when it is missing or no number. */
    public final double getDouble(String fullKey) {
        String value = readyValue(KeySource.of(fullKey));
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            LOG.error("Not a double: " + fullKey, e);
            return 0d;
        }
    }

    //// ---- JSON ----

    /** The parsed JSON value (object or array) under the key, URL-decoded when it must be; or null. */
    public final Object getJsonValue(KeySource keySource, boolean array) {
        String value = readyValue(keySource);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String cacheKey = (array ? "[]" : "{}") + keySource;
        synchronized (this) {
            if (cachedObjects.containsKey(cacheKey)) {
                return cachedObjects.get(cacheKey);
            }
        }
        Object parsed = parseJson(value, array);
        if (parsed == null) {
            try {
                parsed = parseJson(URLDecoder.decode(value, "UTF-8"), array);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                parsed = null;
            }
        }
        if (parsed == null) {
            LOG.error("Not JSON: " + keySource, null);
            return null;
        }
        Object wrapped = array ? new ConfigValue((JSONArray) parsed, valueReader)
                : new JsonConfig((JSONObject) parsed, valueReader);
        synchronized (this) {
            cachedObjects.put(cacheKey, wrapped);
        }
        return wrapped;
    }

    public static Object parseJson(String value, boolean array) {
        try {
            return array ? new JSONArray(value) : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final JsonConfig getJsonConfig(KeySource keySource) {
        return (JsonConfig) getJsonValue(keySource, false);
    }

    public final JsonConfig getJsonConfig(String section, String name) {
        return getJsonConfig(KeySource.of(section, name));
    }

    public final JsonConfig getJson(String section, String name) {
        return getJsonConfig(KeySource.of(section, name));
    }

    public final JsonConfig getConfig(String section, String name) {
        return getJsonConfig(KeySource.of(section, name));
    }

    /** The JSON object value under the key, or null. */
    public ConfigObject getRawJsonObject(KeySource keySource) {
        return getJsonConfig(keySource);
    }

    public final ConfigObject getConfigObject(KeySource keySource) {
        return getJsonConfig(keySource);
    }

    public final ConfigObject getConfigObject(String section, String name) {
        return getJsonConfig(KeySource.of(section, name));
    }

    public final ConfigValue getConfigValue(KeySource keySource) {
        return (ConfigValue) getJsonValue(keySource, true);
    }

    public final ConfigValue getArray(KeySource keySource) {
        return getConfigValue(keySource);
    }

    public final ConfigValue getConfigArray(KeySource keySource) {
        return getConfigValue(keySource);
    }

    public final ConfigObject getObject(KeySource keySource) {
        return getJsonConfig(keySource);
    }
}
