/*
 * Produces the list of excluded shop names, preferring the remote "app"/"ExcludedShopNames" array
 * in AppSettings and falling back to a built-in list. Each call builds a new ArrayList, so callers
 * can change the result freely.
 */
package app.shop;

import app.remoteconfig.AppSettings;
import app.remoteconfig.ConfigValue;

import java.util.ArrayList;
import java.util.Arrays;

import app.lifecycle2.Logger2;

import org.json.JSONArray;

public final class ShopNames {
    public static final String[] defaultShopNames = {"Macy's", "Macys Canada", "Rakuten(Buy.com)", "tink US", "Frys Electronics", "", "TigerDirect Canada", "MassGenie", "BrandsMart USA", "Sears", "", "", "Bostonstore.com", "UnbeatableSale.com", "Herbergers", "", "Carson's", "", "Elder-Beerman", "Bergners", "Newegg Business", "Home Depot", "Kmart", "Drugstore", "MyGofer"};

    static {
        Logger2.forClass(ShopNames.class);
    }

    // Uses the remotely configured list when it is present and non-empty, otherwise the built-in defaults.
    public static ArrayList loadExcludedShopNames() {
        ArrayList arrayList = new ArrayList();
        AppSettings appSettings = AppSettings.getInstance();
        ConfigValue configValue = appSettings.getArray(appSettings.getKey("app", "ExcludedShopNames"));
        if (configValue != null) {
            JSONArray jSONArray = configValue.values;
            // An empty remote array counts as absent, so the defaults are used and the result is
            // never empty.
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(configValue.getString(i));
                }
                return arrayList;
            }
        }
        // addAll copies the entries, so edits to the returned list leave defaultShopNames
        // unchanged.
        arrayList.addAll(Arrays.asList(defaultShopNames));
        return arrayList;
    }
}
