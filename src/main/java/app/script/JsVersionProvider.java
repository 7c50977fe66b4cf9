package app.script;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.ValueBundle;
import app.file2.UrlUtils;
import app.lifecycle2.MainThreadHandler;
import app.tasks5.PatternConfigParser;

/**
 * The version tags of the detect scripts stored in the "detect_modules" preferences: the global
 * config's (the common script) and the one of a host's own script config ("js_config_" + host).
 * Null when nothing is stored.
 */
public final class JsVersionProvider {

    public static String getVersion() {
        SharedPreferences prefs = MainThreadHandler.appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        String config = prefs.getString("global_config", null);
        if (config == null) {
            return null;
        }
        ValueBundle parsed = PatternConfigParser.parse(config);
        return parsed == null ? null : (String) parsed.fifth;
    }

    public static String getVersionFor(String url) {
        String host = UrlUtils.getHost(url);
        if (host == null) {
            return null;
        }
        SharedPreferences prefs = MainThreadHandler.appContext.getSharedPreferences("detect_modules", Context.MODE_PRIVATE);
        String config = prefs.getString("js_config_".concat(host), null);
        if (config == null) {
            return null;
        }
        try {
            return new JSONObject(config).optString("version_tag");
        } catch (JSONException e) {
            return null;
        }
    }
}
