package app.remoteconfig;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle2.Logger2;

/**
 * Conditional values. A key "Name" may have, under "Name_Conditions", a JSON array of entries
 * {"Condition": ..., "Value": ...}; the first entry whose condition holds for this user gives the
 * value. A condition is a JSON object, or the name of one in the condition placeholders
 * ("com_ConditionPlaceholders"). Its fields, all optional and all of which must hold:
 * "Countries" (country codes), "MinRandomNumber"/"MaxRandomNumber" (the user's random number),
 * "MinInstallVersion"/"MaxInstallVersion" (the version code of the fresh install) and
 * "MinDaysAfterFirstOpen"/"MaxDaysAfterFirstOpen".
 */
public final class ConfigEvaluator {
    public static final Logger2 LOG = new Logger2("ConfigEvaluator");

    public static final String CONDITIONS_SUFFIX = "_Conditions";

    /** Where the conditional entries are read from. */
    public interface ConfigValueSource {
        boolean isKeyValid(String key);

        JSONArray getJsonArray(String key);
    }

    public final ConfigSettings settings;

    public ConfigValueSource valueSource;

    /** Named conditions, as JSON object text. */
    public HashMap placeholders;

    /** Whether the value source holds conditional entries under a key. */
    public final ConfigResolver.KeyMatcher keyMatcher = new ConfigResolver.KeyMatcher() {
        @Override
        public boolean matches(String key) {
            ConfigValueSource source = valueSource;
            return source != null && source.isKeyValid(key);
        }
    };

    public ConfigEvaluator(ConfigSettings settings) {
        this.settings = settings;
    }

    /** The key of the conditional entries of the source's keys (each variant in turn), or null. */
    public final String findKey(KeySource keySource) {
        String[] variants = keySource.variants == null ? new String[]{null} : keySource.variants;
        for (String key : keySource.candidates()) {
            for (String variant : variants) {
                String conditionKey = (TextUtils.isEmpty(variant) ? key : key + "_" + variant) + CONDITIONS_SUFFIX;
                if (keyMatcher.matches(conditionKey)) {
                    return conditionKey;
                }
            }
        }
        return null;
    }

    /** The value of the first entry under the key whose condition holds, or null. */
    public final Object evaluate(String conditionKey, ConfigValues.ValueParser parser) {
        ConfigValueSource source = valueSource;
        if (source == null) {
            return null;
        }
        JSONArray entries = source.getJsonArray(conditionKey);
        if (entries == null) {
            return null;
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && holds(entry.opt("Condition"))) {
                return parser.parseValue(entry);
            }
        }
        return null;
    }

    private boolean holds(Object condition) {
        if (condition instanceof String) {
            HashMap named = placeholders;
            Object text = named == null ? null : named.get(condition);
            if (text == null) {
                LOG.info("Unknown condition: " + condition);
                return false;
            }
            try {
                condition = new JSONObject(String.valueOf(text));
            } catch (JSONException e) {
                LOG.error("Condition is no JSON object: " + condition, e);
                return false;
            }
        }
        if (condition == null || condition == JSONObject.NULL) {
            return true;
        }
        if (!(condition instanceof JSONObject)) {
            return false;
        }
        JSONObject c = (JSONObject) condition;
        JSONArray countries = c.optJSONArray("Countries");
        if (countries != null) {
            boolean found = false;
            for (int i = 0; i < countries.length(); i++) {
                if (countries.optString(i).equalsIgnoreCase(settings.countryCode)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        if (!inRange(c, "MinRandomNumber", "MaxRandomNumber", settings.randomNumber)) {
            return false;
        }
        if (!inRange(c, "MinInstallVersion", "MaxInstallVersion", settings.freshInstallVersion)) {
            return false;
        }
        if (c.has("MinDaysAfterFirstOpen") || c.has("MaxDaysAfterFirstOpen")) {
            long days = (System.currentTimeMillis() - settings.firstOpenTime) / 86400000L;
            return inRange(c, "MinDaysAfterFirstOpen", "MaxDaysAfterFirstOpen", days);
        }
        return true;
    }

    private static boolean inRange(JSONObject condition, String minKey, String maxKey, long value) {
        if (condition.has(minKey) && value < condition.optLong(minKey)) {
            return false;
        }
        return !condition.has(maxKey) || value <= condition.optLong(maxKey);
    }
}
