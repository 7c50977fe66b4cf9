package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array value of remote config, as the ad, update and shop code reads it: {@link #values}
 * is the array under the name those callers use.
 */
public class ConfigValue extends ConfigArray {

    public final JSONArray values;

    public ConfigValue(JSONArray array, ConfigValueReader configSource) {
        super(array, configSource);
        this.values = array;
    }

    @Override
    public JsonConfig getObject(int index) {
        JSONObject object = array.optJSONObject(index);
        return object == null ? null : new JsonConfig(object, configSource);
    }

    public final JsonConfig getConfig(int index) {
        return getObject(index);
    }

    public final JsonConfig getJsonConfig(int index) {
        return getObject(index);
    }
}
