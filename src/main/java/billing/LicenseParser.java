/*
 * Turns a license JSON record from the store server into an AdResponse purchase record, or returns
 * null when the record is not a pro license. It maps the server's type code to an internal sku
 * type and copies the product id. For subscriptions only, it converts the begin and end date
 * strings into epoch milliseconds. The constructor keeps the application context and a device key
 * made from the Android ID plus a value decrypted once in the static initializer.
 */
package billing;

import app.billing.model.AdResponse;

import app.callback2.ActionRouter;
import app.file2.AppUtils;
import app.file2.UrlUtils;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.util.crypto.CryptoUtil;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseParser {
    public static final Logger2 LOG = new Logger2(Logger2.formatTag(""));

    public final Context context;

    public final PrefsHelper profile;
    public final String deviceKey;

    public LicenseParser(Context context) {
        this.context = context.getApplicationContext();
        this.profile = new PrefsHelper("LicenseProfile");
        Logger2 appUtilsLog = AppUtils.LOG;
        // The static initializer assigns salt before any constructor can run, so deviceKey always
        // holds the Android ID, defaulted to "", followed by that decrypted value.
        this.deviceKey = UrlUtils.orDefault(Settings.Secure.getString(this.context.getContentResolver(), "android_id"), "") + salt;
    }

    public AdResponse parsePurchase(JSONObject json) throws JSONException {
        // Sku type 1 is a subscription, 2 a consumable in-app product
        int skuType = 0;
        int jsonType = json.getInt("type");
        // Type 1 becomes skuType 2, which is consumable, and type 2 becomes skuType 1, which is a
        // subscription. Any other type leaves 0, and the method returns null. A missing type makes
        // getInt throw JSONException to the caller.
        if (jsonType == 1) {
            skuType = 2;
        } else if (jsonType == 2) {
            skuType = 1;
        }
        if (skuType == 0) {
            LOG.debug("Not pro license, return null as PurchaseData, json: " + json);
            return null;
        } else {
            String productId = json.optString("product_id");
            if (TextUtils.isEmpty(productId)) {
                // Falls back to subscription_product_id when product_id is absent or empty.
                productId = json.optString("subscription_product_id");
            }

            final boolean isSubs = skuType == 1;

            AdResponse.Builder builder = new AdResponse.Builder();
            builder.putString("type", ActionRouter.purchaseTypeName(skuType));
            // Non-subscriptions are always active. Subscriptions read purchase_state_valid, and a
            // missing key throws JSONException to the caller.
            builder.putBoolean("is_active", !isSubs || json.getBoolean("purchase_state_valid"));
            builder.putBoolean("is_consumable", skuType == 2);
            builder.putBoolean("is_renewable", isSubs);
            builder.putBoolean("is_in_auto_renewing", true);
            builder.putBoolean("is_in_free_trial", false);

            // Non-subscriptions store 0 for both timestamps. Subscriptions require end_date and
            // begin_date, since getString throws when either is absent.
            final long expireTimeTs = isSubs ? parseTimestamp(json.getString("end_date")) : 0;
            try {
                // The checked JSONException from put is rethrown unchecked, so the method's
                // signature only declares the parsing failures.
                builder.json.put("expires_timestamp", expireTimeTs);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            final long purchaseTimeTs = isSubs ? parseTimestamp(json.getString("begin_date")) : 0;
            try {
                builder.json.put("purchase_timestamp", purchaseTimeTs);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            builder.putString("", productId);
            builder.putString("sku_group", "default");
            builder.putBoolean("is_paused", false);
            builder.putString("package_name", context.getPackageName());
            return new AdResponse(builder.json);
        }
    }

    /**
     * Null or empty input gives 0. Text that does not match the pattern is logged and also gives
     * 0. Because parse reads from the start of the string, trailing characters after a valid
     * prefix are ignored. The time is read in the device's default time zone, and a new formatter
     * is made on every call so no SimpleDateFormat instance is shared between threads.
     */
    public static long parseTimestamp(String strTime) {
        long ts = 0;
        if (!TextUtils.isEmpty(strTime)) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date date = sdf.parse(strTime);
                ts = date.getTime();
            } catch (ParseException e) {
                LOG.error("ParseException: ", e);
            }
        }
        return ts;
    }

    public static final String salt;
    static {
        // Runs once when the class loads, and deviceKey in every instance depends on it.
        salt = CryptoUtil.decryptDes(CryptoUtil.cipherKey, "");
    }
}
