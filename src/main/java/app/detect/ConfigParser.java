/*
 * Turns a JSON config string into a ParsedConfig. parseConfig copies the whitelist array and three
 * string fields. When the m3u8_url_pattern object is present, parseConfig hands it to
 * parsePatternMap, which maps each key to a list of URL patterns. Malformed JSON or a null input
 * is logged and yields null instead of throwing, so callers must check for null.
 */
package app.detect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle2.Logger2;
import app.mediainfo.ParsedConfig;
import app.mediainfo.UrlPattern;

public final class ConfigParser {
    public static final Logger2 log = new Logger2(ConfigParser.class.getSimpleName());

    public static ParsedConfig parseConfig(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray whiteArray = jsonObject.optJSONArray("whitelist");
            ArrayList<String> wList = new ArrayList<>();
            // A missing or empty whitelist leaves wList empty, so whitelist becomes a zero-length
            // array rather than null.
            if (whiteArray != null && whiteArray.length() > 0) {
                for (int i = 0; i < whiteArray.length(); i++) {
                    wList.add(whiteArray.getString(i));
                }
            }

            ParsedConfig parsedConfig = new ParsedConfig();
            parsedConfig.whitelist = wList.toArray(new String[0]);
            // optString returns an empty string for absent keys, so these three fields are never
            // null after a successful parse.
            parsedConfig.commonJsContent = jsonObject.optString("common_js_content");
            parsedConfig.commonJsUrl = jsonObject.optString("common_js_url");
            parsedConfig.versionTag = jsonObject.optString("version_tag");

            JSONObject patternObject = jsonObject.optJSONObject("m3u8_url_pattern");
            // Without this key parsePatternMap is not called and m3u8Patterns is left as
            // ParsedConfig sets it.
            if (patternObject != null) {
                parsedConfig.m3u8Patterns = parsePatternMap(patternObject);
            }

            return parsedConfig;
        } catch (JSONException | NullPointerException e) {
            log.error(null, e);
            return null;
        }
    }

    public static HashMap<String, List<UrlPattern>> parsePatternMap(JSONObject jsonObject) {
        HashMap<String, List<UrlPattern>> patterns = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            ArrayList<UrlPattern> patternList = new ArrayList<>();
            String key = keys.next();
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            // Keys whose value is not an array are skipped entirely. Non-object elements inside an
            // array are skipped, so an array holding only such elements still maps its key to an
            // empty list.
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    UrlPattern pattern = new UrlPattern();
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        // Absent regexp fields become empty strings, not null.
                        pattern.m3u8UrlRegexp = object.optString("m3u8_url_regexp");
                        pattern.referrerUrlRegexp = object.optString("referrer_url_regexp");
                        patternList.add(pattern);
                    }
                }
                patterns.put(key, patternList);
            }
        }
        return patterns;
    }
}
