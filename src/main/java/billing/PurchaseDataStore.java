/*
 * Reads purchase records stored encrypted in the license_config preferences, one per order id. It
 * decrypts them with a per-device key that is built once when the class loads.
 */
package billing;

import android.provider.Settings;

import app.file2.UrlUtils;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.util.crypto.CryptoUtil;

public final class PurchaseDataStore {
    public static final PrefsHelper PROFILE = new PrefsHelper("license_config");

    public static final String storeKey;

    static {
        // Runs at first use of the class. MainThreadRunner.application must already be set by
        // then, or class initialization fails.
        String p = CryptoUtil.decryptDes(CryptoUtil.cipherKey, "");
        storeKey = UrlUtils.orDefault(Settings.Secure.getString(
                MainThreadRunner.application.getContentResolver(), "android_id"), "") + p;
    }

    /**
     * The preference key is the order id appended to purchase_data_, so A1 reads purchase_data_A1.
     * A missing entry returns null without decrypting.
     */
    public static String loadPurchaseData(String orderId) {
        String purchaseDataJson
                = PROFILE.getString(MainThreadRunner.application, "purchase_data_" + orderId, null);

        if (purchaseDataJson != null) {
            purchaseDataJson = CryptoUtil.decryptDes(storeKey, purchaseDataJson);
        }

        return purchaseDataJson;
    }
}
