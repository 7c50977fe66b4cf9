/*
 * Holds the ad unit ids for each format plus the mediation settings, built from a remote config
 * object by fromConfig. Several values can come from a snake case or a camel case key; when both
 * are present the snake case value wins. Equality and hashing both go through toString, so two
 * configs are equal exactly when their printed forms match.
 */
package ads2;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigValueReader;
import app.file2.UrlUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsUnitIdsConfig {
    public String mediation;
    public String mediationAppId;
    public String interstitial;
    public String nativeAd;
    public String banner;
    /**
     * Scene name to banner unit id; null when the config has no banner_of_scene object, and a
     * single value may be null.
     */
    public HashMap bannerOfScene;
    public String rewarded;
    public String rewardedInterstitial;
    public String appOpen;

    /**
     * Unit ids from app_open_admob_fallback or appOpenAdmobFallback; null when neither key holds a
     * usable array.
     */
    public String[] appOpenAdmobFallback;
    public boolean appOpenAdmobAlwaysFallback;

    public static AdsUnitIdsConfig fromConfig(ConfigObject configObject) {
        AdsUnitIdsConfig adsUnitIdsConfig = new AdsUnitIdsConfig();
        adsUnitIdsConfig.mediation = configObject.getString("mediation");
        adsUnitIdsConfig.mediationAppId = configObject.getString("mediation_app_id");
        adsUnitIdsConfig.interstitial = configObject.getString("interstitial");
        adsUnitIdsConfig.nativeAd = configObject.getString("native");
        adsUnitIdsConfig.banner = configObject.getString("banner");

        ConfigObject bannerOfSceneObject = configObject.getObject("banner_of_scene");
        HashMap<String, String> bannerOfScene;
        if (bannerOfSceneObject == null) {
            bannerOfScene = null;
        } else {
            bannerOfScene = new HashMap<>();
            Iterator<String> iterator = bannerOfSceneObject.json.keys();
            while (iterator.hasNext()) {
                String scene = iterator.next();
                // A ClassCastException on one scene is logged and only that scene is left out, so
                // the remaining scenes are still read.
                try {
                    bannerOfScene.put(scene, bannerOfSceneObject.getStringOrDefault(scene, null));
                } catch (ClassCastException e) {
                    ConfigObject.logger.error(null, e);
                }
            }
        }
        adsUnitIdsConfig.bannerOfScene = bannerOfScene;
        adsUnitIdsConfig.rewarded = configObject.getString("rewarded");

        // The camel case value is read first and passed as the default for the snake case key.
        adsUnitIdsConfig.rewardedInterstitial = configObject.getStringOrDefault("rewarded_interstitial", configObject.getString("rewardedInterstitial"));
        adsUnitIdsConfig.appOpen = configObject.getStringOrDefault("app_open", configObject.getString("appOpen"));

        // The snake case key wins over the camel case key
        ConfigValueReader valueReader = configObject.valueReader;
        JSONObject json = configObject.json;
        // A key counts only if it resolves to a JSONArray. The snake case array is used when all
        // of its elements are strings; otherwise, or when it is missing, the camel case result is
        // used. For example, snake ["a", 1] with camel ["b"] gives ["b"].
        Object camelCaseValue = valueReader.resolveValue("appOpenAdmobFallback", json);
        JSONArray camelCaseArray = camelCaseValue instanceof JSONArray ? (JSONArray) camelCaseValue : null;
        String[] camelCaseFallback = camelCaseArray != null ? toStringArray(camelCaseArray, null) : null;
        Object snakeCaseValue = valueReader.resolveValue("app_open_admob_fallback", json);
        JSONArray snakeCaseArray = snakeCaseValue instanceof JSONArray ? (JSONArray) snakeCaseValue : null;
        adsUnitIdsConfig.appOpenAdmobFallback = snakeCaseArray != null ? toStringArray(snakeCaseArray, camelCaseFallback) : camelCaseFallback;

        // Same precedence for the boolean: the camel case key, itself defaulting to false, is the
        // default for the snake case key.
        adsUnitIdsConfig.appOpenAdmobAlwaysFallback = configObject.getBoolean("app_open_admob_always_fallback", configObject.getBoolean("appOpenAdmobAlwaysFallback", false));
        return adsUnitIdsConfig;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof AdsUnitIdsConfig))
            return false;
        // mediationAppId is not printed by toString, so configs that differ only in that field are
        // equal and hash alike.
        return toString().equals(o.toString());
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        // bannerOfScene is printed as a JSON object; if building it throws JSONException, the
        // error is logged and the map prints as null.
        String bannerOfSceneJson = null;
        if (bannerOfScene != null) {
            try {
                JSONObject object = new JSONObject();
                for (String scene : (Set<String>) bannerOfScene.keySet()) {
                    object.put(scene, bannerOfScene.get(scene));
                }
                bannerOfSceneJson = object.toString();
            } catch (JSONException e) {
                UrlUtils.logger.error(null, e);
            }
        }
        return "AdsUnitIdsConfig{" +
                "mediation='" + mediation + '\'' +
                ", interstitial='" + interstitial + '\'' +
                ", nativeAd='" + nativeAd + '\'' +
                ", banner='" + banner + '\'' +
                ", bannerOfScene=" + bannerOfSceneJson +
                ", rewarded='" + rewarded + '\'' +
                ", rewardedInterstitial='" + rewardedInterstitial + '\'' +
                ", appOpen='" + appOpen + '\'' +
                ", appOpenAdmobFallback=" + Arrays.toString(appOpenAdmobFallback) +
                ", appOpenAdmobAlwaysFallback=" + appOpenAdmobAlwaysFallback +
                '}';
    }

    /**
     * The strings of the array, in order; the fallback when an element is not a string (as
     * dravovex.AdUnitIdsConfig.toStringArray reads the same keys).
     */
    public static String[] toStringArray(JSONArray array, String[] fallback) {
        // The fallback is returned as soon as any element is not a String, including JSON null, so
        // a partly valid array is never returned. An empty input array gives an empty result.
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
