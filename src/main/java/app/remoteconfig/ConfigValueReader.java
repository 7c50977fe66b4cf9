/*
 * Looks up a value for a key in a JSON object in two stages: an optional condition-based
 * evaluation, then a key search that can try language and locale variants of the key. resolveValue
 * does the lookup, and the getDouble, getInt, getLong and getString wrappers coerce its raw
 * result, falling back to a default when the value is missing or cannot be converted. The language
 * is read once in the constructor, so a later locale change is not seen by an existing reader.
 */
package app.remoteconfig;

import android.text.TextUtils;

import org.json.JSONObject;

import app.lifecycle2.SdkPolicy;
import app.util.LocaleUtils;

public final class ConfigValueReader {

    public final ConfigSettings settings;
    public final ConfigDefaults valueStore;
    public final String language;
    public final ConfigEvaluator evaluator;

    public ConfigValueReader(ConfigDefaults valueStore, ConfigSettings settings) {
        this.settings = settings;
        this.valueStore = valueStore;
        this.language = LocaleUtils.getLocale().getLanguage().toLowerCase();

        this.evaluator = new ConfigEvaluator(settings);
    }

    public final Object resolveValue(String localKey, JSONObject cache) {
        String[] candidates = {localKey};
        ConfigEvaluator evaluator = this.evaluator;
        Object evaluated;
        // The condition stage runs only while com_ConditionEnabled is on, and it replaces the
        // evaluator's valueSource with this cache on every call.
        if (AppSettings.getInstance().isEnabled("com_ConditionEnabled")) {
            evaluator.valueSource = new JsonValueSource(cache);
            KeySource conditionKeys = new KeySource();
            conditionKeys.namespace = null;
            conditionKeys.keys = candidates;
            conditionKeys.variants = new String[]{null};
            String conditionKey = evaluator.findKey(conditionKeys);
            // A null or empty match from findKey skips evaluation and leaves evaluated null, which
            // sends the call on to the plain key search.
            if (!TextUtils.isEmpty(conditionKey)) {
                evaluated = evaluator.evaluate(conditionKey, new ValueParser(0));
            } else {
                evaluated = null;
            }
        } else {
            evaluated = null;
        }
        if (evaluated == null) {
            KeySource keySource;
            // Locale variants are skipped only when com_LanguageRegionPostfixDisabled is on and
            // the cache does not set LanguageRegionPostfixEnabled to true. optBoolean reads a
            // missing flag as false, so a cache flag of true turns the variants back on.
            if (AppSettings.getInstance().isEnabled("com_LanguageRegionPostfixDisabled") && !cache.optBoolean("LanguageRegionPostfixEnabled")) {
                keySource = new KeySource(null, candidates);
            } else {
                keySource = new FallbackKeys(null, this.language, this.settings.locale, candidates);
            }
            String resolvedKey = ConfigResolver.resolve(
                    keySource,
                    new JsonLookup(cache),
                    false,
                    ConfigContext.of(SdkPolicy.appContext)
            );
            // When no key matches, evaluated is returned, and it is always null at this point.
            if (!TextUtils.isEmpty(resolvedKey)) {
                //noinspection DataFlowIssue
                return cache.opt(resolvedKey);
            }
        }
        return evaluated;
    }

    //// --- 类型安全获取 ---

    public final double getDouble(String localKey, JSONObject cache) {
        Object value = this.resolveValue(localKey, cache);
        Double scalar;
        if (value instanceof Double) {
            scalar = (Double) value;
        } else if (value instanceof Number) {
            scalar = ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                scalar = Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                scalar = null;
            }
        } else {
            scalar = null;
        }
        // For example, the string "2.5" gives 2.5, while "abc", a boolean or a missing key all
        // give 0.
        return scalar != null ? scalar : 0d;
    }

    public final int getInt(JSONObject cache, String localKey, int defaultValue) {
        Object value = this.resolveValue(localKey, cache);
        Integer scalar;
        if (value instanceof Integer) {
            scalar = (Integer) value;
        } else if (value instanceof Number) {
            scalar = ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                // Strings are parsed as doubles and then truncated toward zero, so "7.9" yields 7
                // and "-7.9" yields -7; "1e3" gives 1000 here and in getLong.
                scalar = (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                scalar = null;
            }
        } else {
            scalar = null;
        }
        return scalar != null ? scalar : defaultValue;
    }

    public final long getLong(JSONObject cache, String localKey, long defaultValue) {
        Object value = this.resolveValue(localKey, cache);
        Long scalar;
        if (value instanceof Long) {
            scalar = (Long) value;
        } else if (value instanceof Number) {
            scalar = ((Number) value).longValue();
        } else if (value instanceof String) {
            try {
                scalar = (long) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                scalar = null;
            }
        } else {
            scalar = null;
        }
        return scalar != null ? scalar : defaultValue;
    }

    public final String getString(JSONObject cache, String localKey, String fallback) {
        Object value = this.resolveValue(localKey, cache);
        String scalar;
        if (value instanceof String) {
            scalar = (String) value;
        } else if (value != null) {
            // A non-null value that is not a string, such as a Boolean, is turned into text with
            // String.valueOf, so only a null result uses the fallback.
            scalar = String.valueOf(value);
        } else {
            scalar = null;
        }
        return scalar != null ? scalar : fallback;
    }
}
