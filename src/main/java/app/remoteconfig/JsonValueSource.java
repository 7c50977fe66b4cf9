package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** Conditional entries kept inside a JSON object value of the config. */
public final class JsonValueSource implements ConfigEvaluator.ConfigValueSource {
    public final JSONObject json;

    public JsonValueSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public boolean isKeyValid(String key) {
        return json.optJSONArray(key) != null;
    }

    @Override
    public JSONArray getJsonArray(String key) {
        return json.optJSONArray(key);
    }
}
