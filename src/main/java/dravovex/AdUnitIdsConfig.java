/*
 * Builds an AdUnitIdsConfig from a JsonConfig by copying ad unit strings, a per-scene banner map
 * and the app-open fallback settings, and compares configs through their text form. For several
 * settings a snake_case key is read with the camelCase key's value as its default, so the
 * snake_case value wins when present. equals and hashCode both come from toString, so they agree
 * with each other. Any field left out of that text, such as mediationAppId, does not affect
 * equality.
 */
package dravovex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.remoteconfig.ConfigValueReader;
import app.remoteconfig.JsonConfig;
import app.toggle.FeatureToggle;
import app.file2.UrlUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdUnitIdsConfig {
    public String interstitial;
    public String mediation;
    public String mediationAppId;
    public String nativeAd;
    public String banner;
    public String rewarded;
    public String rewardedInterstitial;
    public HashMap bannerOfScene;
    public boolean appOpenAdmobAlwaysFallback;
    public String appOpen;
    public String[] appOpenAdmobFallback;

    public static AdUnitIdsConfig parse(JsonConfig config) {
        AdUnitIdsConfig instance = new AdUnitIdsConfig();
        JSONArray snakeCaseFallback = null;
        instance.mediation = config.getString("mediation");
        instance.mediationAppId = config.getString("mediation_app_id");
        instance.interstitial = config.getString("interstitial");
        instance.nativeAd = config.getString("native");
        instance.banner = config.getString("banner");
        Logger2 logger2 = JsonConfig.log;
        // With no "banner_of_scene" config, bannerOfScene stays null; otherwise each key maps to
        // its string, and a key whose value throws ClassCastException is logged and left out of
        // the map.
        JsonConfig sceneConfigRoot = config.getConfig("banner_of_scene");
        if (sceneConfigRoot == null) {
            instance.bannerOfScene = null;
        } else {
            HashMap<String, String> sceneMap = new HashMap<>();
            Iterator<String> keys = sceneConfigRoot.json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    sceneMap.put(key, sceneConfigRoot.getStringOrDefault(key, null));
                } catch (ClassCastException e) {
                    logger2.error(null, e);
                }
            }
            instance.bannerOfScene = sceneMap;
        }
        instance.rewarded = config.getString("rewarded");
        instance.rewardedInterstitial = config.getStringOrDefault("rewarded_interstitial", config.getString("rewardedInterstitial"));
        instance.appOpen = config.getStringOrDefault("app_open", config.getString("appOpen"));

        // The snake_case key wins; the camelCase one serves as its default
        JSONObject json = config.json;
        ConfigValueReader reader = config.valueReader;
        String[] defaultAppOpenAdmobFallback;
        // The camelCase array is resolved first and converted to strings; that result is the
        // default when the snake_case array is absent or holds a non-string element.
        Object rawAppOpenFallback = reader.resolveValue("appOpenAdmobFallback", json);
        JSONArray appOpenAdmobFallback = null;
        if (rawAppOpenFallback instanceof JSONArray) {
            appOpenAdmobFallback = (JSONArray) rawAppOpenFallback;
        }
        if (appOpenAdmobFallback != null) {
            defaultAppOpenAdmobFallback = toStringArray(appOpenAdmobFallback, null);
        } else {
            defaultAppOpenAdmobFallback = null;
        }
        Object rawAdmobFallback = reader.resolveValue("app_open_admob_fallback", json);
        if (rawAdmobFallback instanceof JSONArray) {
            snakeCaseFallback = (JSONArray) rawAdmobFallback;
        }
        // With snake_case ["a", 3] and camelCase ["b"], toStringArray reaches 3 and returns ["b"];
        // with no snake_case array the camelCase strings are used directly.
        instance.appOpenAdmobFallback = snakeCaseFallback != null ? toStringArray(snakeCaseFallback, defaultAppOpenAdmobFallback) : defaultAppOpenAdmobFallback;
        // The snake_case boolean wins; without either key the value is false.
        instance.appOpenAdmobAlwaysFallback = config.getBoolean("app_open_admob_always_fallback", config.getBoolean("appOpenAdmobAlwaysFallback", false));
        return instance;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AdUnitIdsConfig)) {
            return false;
        }
        // Any object that is not an AdUnitIdsConfig, null included, is unequal; otherwise the two
        // toString results are compared.
        return toString().equals(obj.toString());
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdsUnitIdsConfig{mediation='");
        sb.append(this.mediation);
        sb.append("', interstitial='");
        sb.append(this.interstitial);
        sb.append("', nativeAd='");
        sb.append(this.nativeAd);
        sb.append("', banner='");
        sb.append(this.banner);
        sb.append("', bannerOfScene=");
        Map<String, String> map = this.bannerOfScene;
        Logger2 logger = UrlUtils.logger;
        // Stays null, printed as "null", when the map is null or a put throws JSONException;
        // otherwise it becomes the map written as a JSON object string.
        String sceneJson = null;
        if (map != null) {
            try {
                JSONObject object = new JSONObject();
                for (String key : map.keySet()) {
                    object.put(key, map.get(key));
                }
                sceneJson = object.toString();
            } catch (JSONException e) {
                UrlUtils.logger.error(null, e);
            }
        }
        sb.append(sceneJson);
        sb.append(", rewarded='");
        sb.append(this.rewarded);
        sb.append("', rewardedInterstitial='");
        sb.append(this.rewardedInterstitial);
        sb.append("', appOpen='");
        sb.append(this.appOpen);
        sb.append("', appOpenAdmobFallback=");
        sb.append(Arrays.toString(this.appOpenAdmobFallback));
        sb.append(", appOpenAdmobAlwaysFallback=");
        return FeatureToggle.buildString(sb, this.appOpenAdmobAlwaysFallback, '}');
    }

    /** The strings of the array, in order; the fallback when an element is not a string. */
    public static String[] toStringArray(JSONArray array, String[] fallback) {
        // An empty array yields an empty result; the scan stops at the first non-string element
        // and discards whatever was copied so far.
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (!(value instanceof String)) {
                return fallback;
            }
            result[i] = (String) value;
        }
        return result;
    }
}
