package app.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import app.lifecycle2.Logger2;

/**
 * The default values of remote config, for the config of configId, and the placeholders
 * ("com_Placeholders") that string values may hold: "{Name}" (after the prefix) stands for the
 * value of Name.
 */
public final class ConfigDefaults {
    public static final Logger2 log = new Logger2("ConfigDefaults");

    public int configId;

    public String prefix = "";

    public HashMap placeholders;

    /** Whether the value is the literal that stands for no value ("null"). */
    public final boolean isLiteral(String value) {
        return value == null || "null".equalsIgnoreCase(value.trim());
    }

    /** The text with each placeholder it names replaced by its value. */
    public final String resolvePlaceholders(String text) {
        HashMap map = placeholders;
        if (text == null || map == null || map.isEmpty() || text.indexOf('{') < 0) {
            return text;
        }
        String result = text;
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String name = "{" + (prefix == null ? "" : prefix) + entry.getKey() + "}";
            if (result.contains(name)) {
                result = result.replace(name, String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    public final String resolveString(String value, String defaultValue) {
        if (isLiteral(value)) {
            return defaultValue;
        }
        return resolvePlaceholders(value);
    }

    public final String[] resolveStringArray(JSONArray array, String[] defaultValue) {
        if (array == null) {
            return defaultValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = resolvePlaceholders(array.optString(i));
        }
        return result;
    }
}
