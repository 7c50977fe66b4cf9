/*
 * Supplies the shop names to exclude, read from the remote config array ExcludedShopNames under
 * app, and falls back to a built-in list when that array is absent or empty.
 */
package app.util2;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.KeySource;
import app.remoteconfig.RemoteConfigManager2;

import app.lifecycle2.Logger2;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public final class ExcludedShops {
    static {
        Logger2.forClass(ExcludedShops.class);
    }

    /**
     * Fallback used only when remote config has no entries.
     */
    public static final String[] EXCLUDED_SHOP_NAMES = {
            "Macy's",
            "Macys Canada",
            "Rakuten(Buy.com)",
            "tink US",
            "Frys Electronics",
            "",
            "TigerDirect Canada",
            "MassGenie",
            "BrandsMart USA",
            "Sears",
            "",
            "",
            "Bostonstore.com",
            "UnbeatableSale.com",
            "Herbergers",
            "",
            "Carson's",
            "",
            "Elder-Beerman",
            "Bergners",
            "Newegg Business",
            "Home Depot",
            "Kmart",
            "Drugstore",
            "MyGofer",
    };

    public static ArrayList<String> getExcludedShopNames() { // 将服务器下发的json数据转成ArrayList
        // A new list is built on each call, so callers may change it without touching the built-in
        // array.
        ArrayList<String> excludedShopNames = new ArrayList<>();

        RemoteConfigManager2 configManager = RemoteConfigManager2.getInstance();
        KeySource key = configManager.getConfigKey("app", "ExcludedShopNames");
        ConfigArray configArray = configManager.getConfigArray(key);
        // A config with zero entries counts as missing, so an empty remote list never clears the
        // built-in one.
        if (configArray == null || configArray.jsonArray.length() <= 0) {
            excludedShopNames.addAll(Arrays.asList(EXCLUDED_SHOP_NAMES));
            return excludedShopNames;
        }

        for (int i = 0; i < configArray.jsonArray.length(); i++) {
            // Entries are copied in order, one per index of the JSON array.
            excludedShopNames.add(configArray.get(i));
        }
        return excludedShopNames;
    }
}
