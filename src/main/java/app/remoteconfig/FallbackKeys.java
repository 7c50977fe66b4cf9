/*
 * Derives fallback keys from type and function, most specific first, and stores them on the
 * KeySource.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class FallbackKeys extends KeySource {
    /**
     * For type "ad" and function "open" the keys are ["ad_open", "ad", "open"]. If both are empty,
     * fallbackKeys keeps whatever KeySource set.
     */
    public FallbackKeys(String key, String type, String function, String[] paramArray) {
        super(key, paramArray);
        List<String> keys = new ArrayList<>();

        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(function)) {
            keys.add(type + "_" + function);
        }
        if (!TextUtils.isEmpty(type)) {
            keys.add(type);
        }
        if (!TextUtils.isEmpty(function)) {
            keys.add(function);
        }
        if (keys.size() > 0) {
            String[] itemArray = new String[keys.size()];
            itemArray = keys.toArray(itemArray);
            super.fallbackKeys = itemArray;
        }
    }
}
