package app.remoteconfig;

import org.json.JSONObject;

/** The types that conditional config values are read through. */
public final class ConfigValues {
    private ConfigValues() {
    }

    /** Takes the value out of the conditional entry that matched. */
    public interface ValueParser {
        Object parseValue(JSONObject entry);
    }
}
