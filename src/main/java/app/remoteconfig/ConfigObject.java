package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lifecycle2.Logger2;

/**
 * A JSON object value of remote config. Values are read through the reader (conditions and
 * language postfixed keys) once remote config is ready, else straight from the JSON.
 */
public class ConfigObject {

    public static final Logger2 logger = new Logger2("ConfigObject");

    public final JSONObject json;

    public final ConfigValueReader valueReader;

    public ConfigObject(JSONObject json, ConfigValueReader valueReader) {
        this.json = json;
        this.valueReader = valueReader;
    }

    public final Object opt(String key) {
        if (valueReader != null) {
            return valueReader.resolveValue(key, json);
        }
        return json.opt(key);
    }

    public final String getString(String key, String defaultValue) {
        if (valueReader != null) {
            return valueReader.getString(json, key, defaultValue);
        }
        Object value = json.opt(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** The string under key, or null when absent. */
    public final String getString(String key) {
        return getString(key, null);
    }

    /** The boolean under key, or false when absent. */
    public final boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object value = opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) value)) {
                return false;
            }
        }
        return defaultValue;
    }

    public final long getLong(String key, long defaultValue) {
        if (valueReader != null) {
            return valueReader.getLong(json, key, defaultValue);
        }
        return json.optLong(key, defaultValue);
    }

    public final long getLongValue(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    /** The same value, for callers that pass the default first. */
    public final long getLongValue(long defaultValue, String key) {
        return getLong(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        if (valueReader != null) {
            return valueReader.getInt(json, key, defaultValue);
        }
        return json.optInt(key, defaultValue);
    }

    public final double getDouble(String key) {
        if (valueReader != null) {
            return valueReader.getDouble(key, json);
        }
        return json.optDouble(key, 0d);
    }

    /** The child object, or null when the key is missing or holds no object. */
    public ConfigObject getObject(String key) {
        Object value = opt(key);
        return value instanceof JSONObject ? new ConfigObject((JSONObject) value, valueReader) : null;
    }

    /** The child array, or null when the key is missing or holds no array. */
    public ConfigArray getArray(String key) {
        Object value = opt(key);
        return value instanceof JSONArray ? new ConfigArray((JSONArray) value, valueReader) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
