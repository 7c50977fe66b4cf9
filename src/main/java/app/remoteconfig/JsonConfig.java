package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lifecycle2.Logger2;

/**
 * A JSON object value of remote config, as the ad and update code reads it: {@link #data} and
 * {@link #reader} are the object and reader under the names those callers use.
 */
public class JsonConfig extends ConfigObject {

    public static final Logger2 log = new Logger2("JsonConfig");

    public final JSONObject data;

    public final ConfigValueReader reader;

    public JsonConfig(JSONObject json, ConfigValueReader valueReader) {
        super(json, valueReader);
        this.data = json;
        this.reader = valueReader;
    }

    @Override
    public JsonConfig getObject(String key) {
        Object value = opt(key);
        return value instanceof JSONObject ? new JsonConfig((JSONObject) value, valueReader) : null;
    }

    public final JsonConfig getChild(String key) {
        return getObject(key);
    }

    public final JsonConfig getConfig(String key) {
        return getObject(key);
    }

    @Override
    public ConfigValue getArray(String key) {
        Object value = opt(key);
        return value instanceof JSONArray ? new ConfigValue((JSONArray) value, valueReader) : null;
    }

    public final ConfigValue getValue(String key) {
        return getArray(key);
    }
}
