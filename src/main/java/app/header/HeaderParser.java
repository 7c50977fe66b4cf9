package app.header;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.lifecycle2.Logger2;

/**
 * Reads what a download task stores as JSON text: its request headers (a JSON object of name to
 * value) and its string lists such as extra URLs or encryption keys (a JSON array).
 */
public final class HeaderParser {
    public static final Logger2 LOG = new Logger2("HeaderParser");

    /** The headers as a map; empty when the text is empty, null when it is no JSON object. */
    public static HashMap<String, String> parseHeaders(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> headers = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.put(key, object.optString(key));
            }
            return headers;
        } catch (JSONException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /** The strings of a JSON array, or null when the text is empty or no JSON array. */
    public static ArrayList<String> parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        } catch (JSONException e) {
            LOG.error(null, e);
            return null;
        }
    }
}
