/*
 * Builds the salt once at class load: the device's android_id followed by a DES-decrypted static
 * key. Every stored purchase entry is decrypted with that single salt.
 */
package app.billing.purchase;

import android.provider.Settings;

import app.util.crypto.CryptoUtil;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.file2.UrlUtils;

/**
 * Reads purchase data cached in the license config preferences.
 */
public final class LicenseConfigStore {

    public static final PreferencesHelper configLogger = new PreferencesHelper("license_config");

    public static final String salt;

    static {
        final String staticKey = CryptoUtil.decryptDes(CryptoUtil.cipherKey, "");

        // A missing android_id becomes an empty string, so the salt is then only the static key.
        salt = UrlUtils.orDefault(Settings.Secure.getString(MainThreadHandler.instance.getContentResolver(), "android_id"), "") + staticKey;
    }

    public static String getPurchaseData(String internalId) {
        final String purchaseKey = "purchase_data_" + internalId;

        final String codedPurchaseData = configLogger.getString(MainThreadHandler.instance, purchaseKey, null);
        // The value is looked up under purchase_data_ plus the id, e.g. purchase_data_42. A
        // missing key returns null without any decryption.
        if (codedPurchaseData != null) {
            return CryptoUtil.decryptDes(salt, codedPurchaseData);
        }

        return null;
    }
}
