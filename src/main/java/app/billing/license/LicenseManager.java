/*
 * Decides whether the app counts as licensed and stores verified purchase records. A device is
 * licensed when its per-install ID appears in the remote-config test list, or when the purchase
 * stored for a key parses and reports active. savePurchase writes a new record only when its JSON
 * differs from what is stored, encrypts it with DES and posts a LicenseStatusEvent.
 * getPurchaseInfo and hasValidLicenseFor read records back through PurchaseDataStore. The single
 * instance is created lazily and keeps the application taken from MainThreadRunner.
 */
package app.billing.license;

import app.billing.model.AdResponse;
import app.license.LicenseStatusEvent;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.file2.HexUtils;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.remoteconfig.AppSettings;
import app.util.crypto.CryptoUtil;
import billing.LicenseParser;
import billing.PurchaseDataStore;

import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public final class LicenseManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile LicenseManager instance;
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    // Devices listed in remote config are always treated as licensed
    public static boolean isTestDevice() {
        AppSettings manager = AppSettings.getInstance();
        String[] testDeviceIds = manager.getStringArray(manager.makeKey("com_TestProLicenseDeviceId"), null);
        // With no remote list the method returns false straight away, and no per-install ID is
        // generated.
        if (testDeviceIds != null) {
            for (String testId : testDeviceIds) {
                if (testId != null) {

                    // The per-install ID is made once from a random UUID and saved in the profile
                    // prefs, so later calls and launches compare the same value. It is only
                    // created once the list has a non-null entry.
                    final PrefsHelper prefs = PurchaseDataStore.PROFILE;
                    String testDeviceId = prefs.getString(MainThreadRunner.application, "test_device_id", null);
                    if (TextUtils.isEmpty(testDeviceId)) {
                        testDeviceId = UUID.randomUUID().toString();
                        prefs.putString(MainThreadRunner.application, "test_device_id", testDeviceId);
                    }
                    if (testId.equals(testDeviceId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final LicenseRefresher purchaseStore = new LicenseRefresher();

    public final Application application = MainThreadRunner.application;
    public final LicenseParser billingManager = new LicenseParser(application);

    /**
     * Picks the purchase to treat as current. The first entry with status 2 wins at once;
     * otherwise it takes the status-1 entry with the largest expires_timestamp. For example, [1
     * exp 100, 1 exp 200, 3] gives the exp-200 entry, and [1, 2] gives the second entry. Null or
     * empty input, or a list with neither status, gives null.
     */
    public static AdResponse selectActivePurchase(List<AdResponse> purchases) {
        AdResponse foundPurchase = null;
        if (purchases != null && !purchases.isEmpty()) {
            AdResponse latestPurchase = null;

            for (AdResponse activePurchase : purchases) {
                int status = activePurchase.getStatus();
                if (status == 2) {
                    foundPurchase = activePurchase;
                    break;
                }

                // Both sides are scaled by 1000, so the order matches the raw timestamps. The
                // strict comparison keeps the earlier of two equal expiries.
                if (status == 1 && (latestPurchase == null || latestPurchase.extra.optLong("expires_timestamp") * 1000L < activePurchase.extra.optLong("expires_timestamp") * 1000L)) {
                    latestPurchase = activePurchase;
                }
            }

            AdResponse result;
            if (foundPurchase != null) {
                result = foundPurchase;
            } else {
                result = latestPurchase;
            }

            return result;
        } else {
            return null;
        }
    }

    public final boolean hasValidLicense() {
        return isTestDevice() || hasValidLicenseFor("default");
    }

    /**
     * Double-checked locking on the volatile field: the second null test inside the lock stops two
     * threads from each building an instance.
     */
    public static LicenseManager getInstance() {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marker type with no methods. LicenseCheckCallback implements it so PurchaseQueryHandler can
     * hold one.
     */
    public interface Callback {

    }

    /**
     * Stores a verified purchase under purchase_data_ plus the key and returns true. It returns
     * false without writing when the new JSON equals what loadPurchaseData returns. Passing null
     * clears the slot if something was stored.
     */
    public static boolean savePurchase(@NonNull String key, @Nullable AdResponse newlyPurchaseInfo) {
        String prevPurchaseJsonStr = PurchaseDataStore.loadPurchaseData(key);
        String newPurchaseJsonString = null;
        if (newlyPurchaseInfo != null) {
            newPurchaseJsonString = newlyPurchaseInfo.extra.toString();
        }

        logger.debug("save, previousPurchaseJsonString: " + prevPurchaseJsonStr + ", newPurchaseJsonString: " + newPurchaseJsonString);
        // TextUtils.equals treats two nulls as equal, so saving null over an empty slot writes
        // nothing and returns false.
        if (!TextUtils.equals(prevPurchaseJsonStr, newPurchaseJsonString)) {
            AdResponse previousPurchase = null;
            if (prevPurchaseJsonStr != null) {
                // Unparseable stored data is only logged. previousPurchase then stays null, and no
                // backup copy is kept.
                try {
                    previousPurchase = new AdResponse(new JSONObject(prevPurchaseJsonStr));
                } catch (JSONException e) {
                    LicenseManager.logger.error(null, e);
                }
            }

            // Keep a copy of the last active purchase before it is overwritten
            if (previousPurchase != null && previousPurchase.isActive()) {
                PurchaseDataStore.PROFILE.putString(MainThreadRunner.application, "previous_active_purchase_data_" + key, prevPurchaseJsonStr);
            }

            if (newPurchaseJsonString != null) {
                String encrypted = null;
                String storeKey = PurchaseDataStore.storeKey;
                SecretKey desKey = CryptoUtil.buildDesKey(storeKey);
                if (desKey != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("DES");
                        // Mode 1 is Cipher.ENCRYPT_MODE. The ciphertext is kept as a hex string.
                        cipher.init(1, desKey);
                        encrypted = HexUtils.bytesToHex(cipher.doFinal(newPurchaseJsonString.getBytes("UTF8")));
                    } catch (Exception e) {
                        CryptoUtil.logger.error(e.getMessage(), e);
                    }
                }

                // If no key can be built or encryption throws, encrypted is still null here, so
                // null is written to the purchase slot.
                newPurchaseJsonString = encrypted;
            }

            PurchaseDataStore.PROFILE.putString(MainThreadRunner.application, "purchase_data_" + key, newPurchaseJsonString);
            EventBus.getDefault().post(new LicenseStatusEvent());
            logger.debug("License saved");
            return true;
        } else {
            LicenseManager.logger.debug("Purchase data not changed.");
            return false;
        }
    }

    /**
     * On a test device this returns a synthetic record built from the package name and fixed
     * fields, whatever the key. Otherwise it parses the stored JSON, and returns null when nothing
     * is stored or parsing fails.
     */
    public final AdResponse getPurchaseInfo(String key) {
        if (isTestDevice()) {
            JSONObject json = new JSONObject();
            final String packageName = application.getPackageName();
            try {
                json.put("package_name", packageName);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            try {
                json.put("is_consumable", true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            try {
                json.put("type", "");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            return new AdResponse(json);
        } else {
            String purchaseJson = PurchaseDataStore.loadPurchaseData(key);
            if (purchaseJson == null) {
                return null;
            } else {
                try {
                    return new AdResponse(new JSONObject(purchaseJson));
                } catch (JSONException e) {
                    LicenseManager.logger.error(null, e);
                    return null;
                }
            }
        }
    }

    /**
     * A stored purchase counts only when it exists and its isActive reports true. Test devices
     * skip the lookup.
     */
    public final boolean hasValidLicenseFor(@NonNull String type) {
        if (isTestDevice()) {
            return true;
        } else {
            AdResponse purchase = getPurchaseInfo(type);
            return purchase != null && purchase.isActive();
        }
    }
}
