/*
 * Singleton answering show-policy questions from a remote JsonConfig: each DravoVex key names a
 * child object holding an enabled flag and typed parameters. Until config is assigned, getParam
 * returns its default, and isEnabled also reads false while BenchAdsManager is not initialized.
 */
package app.ads;

import androidx.annotation.NonNull;

import ads.BenchAdsManager;

import app.lifecycle2.Logger2;
import app.remoteconfig.ConfigValueReader;
import app.remoteconfig.JsonConfig;

import org.json.JSONObject;

public final class BenchAdShowPolicy {

    public static final Logger2 logger = new Logger2("BenchAdShowPolicy");

    public static volatile BenchAdShowPolicy instance;

    /**
     * Double-checked locking on the volatile field yields one instance even when first calls race.
     */
    public static BenchAdShowPolicy getInstance() {
        if (instance == null) {
            synchronized (BenchAdShowPolicy.class) {
                if (instance == null) {
                    instance = new BenchAdShowPolicy();
                }
            }
        }
        return instance;
    }

    public JsonConfig config = null;

    /**
     * The default's runtime type picks the reader: Boolean, Integer, String, Double or Long, with
     * Integer and Long passing 0 as fallback. Any other type, a missing child or a missing key
     * returns the default, and a ClassCastException is logged and also yields it. Example:
     * getParam(policy, "limit", 3) returns the child's int under "limit", or 3.
     */
    public final <T> T getParam(@NonNull DravoVex policy, @NonNull String key, @NonNull T t) {
        JsonConfig policyConfig = config == null ? null : config.getChild(policy.key);
        if (policyConfig != null) {
            ConfigValueReader reader = policyConfig.reader;
            JSONObject json = policyConfig.json;
            if (json.has(key)) {
                try {
                    if (t instanceof Boolean) {
                        return (T) Boolean.valueOf(policyConfig.getBoolean(key));
                    }
                    if (t instanceof Integer) {
                        return (T) Integer.valueOf(reader.getInt(json, key, 0));
                    }
                    if (t instanceof String) {
                        return (T) policyConfig.getString(key);
                    }
                    if (t instanceof Double) {
                        return (T) Double.valueOf(reader.getDouble(key, json));
                    }
                    if (t instanceof Long) {
                        return (T) Long.valueOf(reader.getLong(json, key, 0));
                    }
                } catch (ClassCastException e) {
                    logger.error(String.format("getParam, key: %s, defaultValue: %s", key, t), e);
                }
            }
        }
        return t;
    }

    /**
     * A child object's "enabled" flag decides; without a child, a boolean stored directly under
     * the policy key is used instead.
     */
    public final boolean isEnabled(@NonNull DravoVex policy) {
        if (BenchAdsManager.getInstance().initialized) {
            JsonConfig jsonConfig = config;
            if (jsonConfig != null) {
                JsonConfig policyConfig = jsonConfig == null ? null : jsonConfig.getChild(policy.key);
                if (policyConfig != null) {
                    return policyConfig.getBoolean("enabled");
                }
                return config.getBoolean(policy.key);
            }
        }
        return false;
    }
}
