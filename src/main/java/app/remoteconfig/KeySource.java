package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Names one remote config value. The full key is "section_Key" (for example "ads_UnitIds" or
 * "com_EventWhitelist"); {@link #key} holds it when set directly. Otherwise it is built from the
 * namespace and the first of {@link #keys}. {@link #fallbackKeys} are tried after it, in order.
 */
public class KeySource {

    public String key;

    public String namespace;

    public String[] keys;

    public String[] variants;

    public String[] fallbackKeys;

    public KeySource() {
    }

    public KeySource(String namespace, String[] keys) {
        this.namespace = namespace;
        this.keys = keys;
    }

    public static KeySource of(String fullKey) {
        KeySource keySource = new KeySource();
        keySource.key = fullKey;
        return keySource;
    }

    public static KeySource of(String section, String name) {
        return of(TextUtils.isEmpty(section) ? name : section + "_" + name);
    }

    /** The full key, or null when neither key nor keys is set. */
    public final String getFullKey() {
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        if (keys == null || keys.length == 0 || keys[0] == null) {
            return null;
        }
        return TextUtils.isEmpty(namespace) ? keys[0] : namespace + "_" + keys[0];
    }

    /** The full key first, then the fallback keys (each under the namespace when there is one). */
    public final List<String> candidates() {
        List<String> result = new ArrayList<>();
        String fullKey = getFullKey();
        if (fullKey != null) {
            result.add(fullKey);
        }
        if (fallbackKeys != null) {
            for (String fallback : fallbackKeys) {
                if (!TextUtils.isEmpty(fallback)) {
                    result.add(TextUtils.isEmpty(namespace) ? fallback : namespace + "_" + fallback);
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(getFullKey());
    }
}
