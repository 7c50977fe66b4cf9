package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array value of remote config. {@link #jsonArray} is {@link #array} under the name some
 * callers use, and {@link #configSource} the reader that objects inside it are read through.
 */
public class ConfigArray {

    public final JSONArray array;

    public final JSONArray jsonArray;

    public final ConfigValueReader configSource;

    public ConfigArray(JSONArray array, ConfigValueReader configSource) {
        this.array = array;
        this.jsonArray = array;
        this.configSource = configSource;
    }

    public final int length() {
        return array.length();
    }

    /** The item at the index as a string, or null when there is none. */
    public final String getString(int index) {
        Object value = array.opt(index);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public final String get(int index) {
        return getString(index);
    }

    /** The object at the index, or null when the item is no object. */
    public ConfigObject getObject(int index) {
        JSONObject object = array.optJSONObject(index);
        return object == null ? null : new ConfigObject(object, configSource);
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
