/*
 * Turns a server license object into a LicenseRecord. It maps the server's type code, copies the
 * product id, and for renewables also copies the validity flag and the begin and end dates. The
 * result is a fresh JSON object with fixed values for the other flags. Dates go through parseDate,
 * which turns anything missing or unreadable into 0.
 */
package app.billing.purchase;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.billing.license.LicenseRecord;
import app.config.AppConfig;
import app.lifecycle2.AdRequest2;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.file2.UrlUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a license JSON object into a LicenseRecord.
 */
public final class PurchaseDataParser {

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    public static final String saltKey = AppConfig.decode(AppConfig.defaultKey, "");

    public final Context context;

    public final PreferencesHelper preferences;

    /**
     * The android_id followed by the decoded static key. An absent android_id leaves only the key.
     */
    public final String deviceSalt;

    public PurchaseDataParser(AdRequest2 application) {
        context = application.getApplicationContext();

        preferences = new PreferencesHelper("LicenseProfile");

        deviceSalt = UrlUtils.orDefault(Settings.Secure.getString(context.getContentResolver(), "android_id"), "") + saltKey;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text, read in the device's default time zone, into epoch
     * milliseconds. Null, empty or unparsable input gives 0 instead of an exception.
     */
    public static long parseDate(String dateTimeString) {
        if (dateTimeString == null || TextUtils.isEmpty(dateTimeString)) {
            return 0;
        }

        final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return dateTimeFormat.parse(dateTimeString).getTime();
        } catch (ParseException e) {
            logger.error("ParseException: ", e);

            return 0;
        }
    }

    public final LicenseRecord parsePurchaseData(JSONObject jsonData) throws JSONException {
        final int type = jsonData.getInt("type");
        // License type 1 is renewable, 2 is consumable, 0 is no pro license
        final int licenseType = type == 1 ? 2 : (type == 2 ? 1 : 0);

        // Server type 1 becomes license type 2 and server type 2 becomes 1. Any other value, e.g.
        // 0 or 3, maps to 0, and the method then returns null rather than a record.
        if (licenseType == 0) {
            logger.debug("Not pro license, return null as PurchaseData, json: " + jsonData);
            return null;
        }

        // optString gives an empty string for a missing key, so the subscription product id is
        // used as a fallback. If both are missing, productId stays empty.
        String productId = jsonData.optString("product_id");
        if (TextUtils.isEmpty(productId)) {
            productId = jsonData.optString("subscription_product_id");
        }

        final LicenseRecord.Builder builder = new LicenseRecord.Builder();
        final JSONObject recordJson = new JSONObject();
        builder.json = recordJson;

        builder.put("type", android.support.v4.media.a_2.c(licenseType));

        // Only renewables read purchase_state_valid, and getBoolean throws JSONException when it
        // is missing. Consumables are always active.
        final boolean isActive = licenseType != 1 || jsonData.getBoolean("purchase_state_valid");
        builder.putBoolean("is_active", isActive);

        builder.putBoolean("is_consumable", licenseType == 2);

        builder.putBoolean("is_renewable", licenseType == 1);

        builder.putBoolean("is_in_auto_renewing", true);

        builder.putBoolean("is_in_free_trial", false);

        // Consumables get 0 for both timestamps. Renewables need end_date and begin_date strings,
        // and getString throws if either is absent.
        final long endDate = licenseType == 1 ? parseDate(jsonData.getString("end_date")) : 0;
        try {
            recordJson.put("expires_timestamp", endDate);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        final long beginDate = licenseType == 1 ? parseDate(jsonData.getString("begin_date")) : 0;
        try {
            recordJson.put("purchase_timestamp", beginDate);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        builder.put("", productId);
        builder.put("sku_group", "default");

        builder.putBoolean("is_paused", false);

        builder.put("package_name", context.getPackageName());

        return new LicenseRecord(recordJson);
    }
}
