/*
 * Parses a JSON configuration string into a ValueBundle holding a whitelist of strings, common
 * script content and URL, a version tag and an optional map of URL patterns. parse builds the
 * bundle and delegates the m3u8_url_pattern object to parsePatternMap. Any parse failure is logged
 * and turned into a null result.
 */
package app.tasks5;

import app.ads.ValueBundle;

import app.lifecycle2.Logger2;

import app.mediainfo.UrlPattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatternConfigParser {
    public static final Logger2 LOG;

    static {
        LOG = new Logger2(PatternConfigParser.class.getSimpleName());
    }

    /**
     * Each key whose value is an array becomes one map entry, even if the array is empty. Keys
     * with non-array values get no entry, and array elements that are not objects are dropped.
     * Missing regex fields become empty strings.
     */
    public static HashMap<String, ArrayList<UrlPattern>> parsePatternMap(
            final JSONObject jsonObject) {
        final HashMap<String, ArrayList<UrlPattern>> hashMap = new HashMap<>();
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            final ArrayList<UrlPattern> list = new ArrayList<>();
            final String s = keys.next();
            final JSONArray optJSONArray = jsonObject.optJSONArray(s);
            if (optJSONArray == null) {
                continue;
            }
            for (int i = 0; i < optJSONArray.length(); i++) {
                final UrlPattern urlPattern = new UrlPattern();
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    urlPattern.m3u8UrlRegexp = optJSONObject.optString("m3u8_url_regexp");
                    urlPattern.referrerUrlRegexp = optJSONObject.optString("referrer_url_regexp");
                    list.add(urlPattern);
                }
            }
            hashMap.put(s, list);
        }
        return hashMap;
    }

    public static ValueBundle parse(
            final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final JSONArray optJSONArray = jsonObject.optJSONArray("whitelist");
            final ArrayList<String> list = new ArrayList<>();
            // A missing or empty whitelist yields an empty array, never null.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    list.add(optJSONArray.getString(i));
                }
            }
            final ValueBundle detectorState = new ValueBundle();
            detectorState.first = list.toArray(new String[0]);
            detectorState.second = jsonObject.optString("common_js_content");
            detectorState.third = jsonObject.optString("common_js_url");
            detectorState.fifth = jsonObject.optString("version_tag");
            final JSONObject optJSONObject = jsonObject.optJSONObject("m3u8_url_pattern");
            // Without m3u8_url_pattern, fourth is left unassigned rather than set to an empty map.
            if (optJSONObject != null) {
                detectorState.fourth = parsePatternMap(optJSONObject);
            }
            return detectorState;
        } catch (JSONException | NullPointerException ex) {
            LOG.error(null, ex);
            return null;
        }
    }
}
