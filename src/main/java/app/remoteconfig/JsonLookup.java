package app.remoteconfig;

import org.json.JSONObject;

/** Matches the keys that a JSON object value of the config holds. */
public final class JsonLookup implements ConfigResolver.KeyMatcher {
    public final JSONObject json;

    public JsonLookup(JSONObject json) {
        this.json = json;
    }

    @Override
    public boolean matches(String key) {
        return json.has(key);
    }
}
