/*
 * Reads a remote-config entry that holds a JSON object and flattens it into a map of string
 * values, and builds versioned zip file names.
 */
package app.remoteconfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {
    /**
     * Returns null if config is not ready, the resolved key is absent, the JSON fails to parse, or
     * the object has no entries. Each value goes through optString, so a nested object or array is
     * stored as its JSON text.
     */
    public static HashMap getMap(String key) {

        JSONObject jsonObject = null;
        if (!RemoteConfigHelper.isReady()) {
            RemoteConfigHelper.logger.info("Frc is not ready. Key:".concat(key));
        } else {
            String configKey = RemoteConfigHelper.resolveKey(key);
            if (RemoteConfigHelper.hasKey(configKey)) {
                String jsonStr = RemoteConfigHelper.firebaseConfig.getString(configKey);
                try {
                    jsonObject = new JSONObject(jsonStr);
                } catch (JSONException ex) {
                    RemoteConfigHelper.logger.error(null, ex);
                }
            }
        }

        if (jsonObject != null) {
            HashMap map = new HashMap();
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key_ = iter.next();
                map.put(key_, jsonObject.optString(key_));
            }
            if (map.size() > 0) return map;
        }
        return null;
    }

    /**
     * Cuts at the first ".txt" and appends the version, so ("data.txt", 3) gives "data.3.zip" and
     * ("a.txt.bak", 3) gives "a.3.zip". A null name gives "null.3.zip".
     */
    public String buildZipName(int version, String origName) {
        String name = origName;

        if (name != null && name.contains(".txt")) {
            name = name.substring(0, name.indexOf(".txt"));
        }

        return name + "." + version + ".zip";
    }
}
