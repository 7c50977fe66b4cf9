/*
 * Calls the store server to track and verify purchases. Each call fills a map of string fields and
 * adds the advertising and Firebase ids when they are non-empty. The map is turned into a request
 * body and sent as a blocking call on the shared client from SingletonHolder, at the base URL from
 * getServerBaseUrl. trackPurchase reports its outcome as a boolean. verifyPurchase turns the
 * response data into a LicenseRecord and maps each failure it catches to a ServerException. Both
 * block on network and id lookups, so they are called from worker tasks such as TrackPurchaseTask
 * and VerifyPurchaseTask.
 */
package app.billing.purchase;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.error.ServerException;
import app.billing.license.LicenseRecord;
import app.billing.license.LicenseRequest;
import app.bootstrap.CommonAppDelegate;
import app.debug.DebugFlags;
import app.lifecycle2.AdRequest2;
import app.lifecycle2.ControlsHandler;
import app.lifecycle2.Logger2;
import app.lifecycle2.SingletonHolder;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;
import app.file2.UrlUtils;
import app.util.LocaleUtils;
import app.util.SystemUtils;

import kf0.b0_2;
import kf0.g0_2;
import kf0.h0_2;
import kf0.r_2;
import kf0.z_2;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseApi {

    public static final Logger2 logger = new Logger2("ThinkPurchaseApi");

    public static volatile PurchaseApi instance;

    /**
     * The application context rather than the passed object, so holding this singleton does not
     * pin an activity.
     */
    public final Context context;

    public PurchaseApi(AdRequest2 application) {
        context = application.getApplicationContext();
    }

    public static String getServerBaseUrl() {
        boolean useStagingServer = false;
        if (DebugFlags.isEnabled()) {
            // Because the method is static, the preference is read through the debug environment's
            // app delegate context, not through an instance context.
            final Context context = ((CommonAppDelegate) DebugFlags.environment.appDelegate).context;
            useStagingServer = BrowserPrefs.prefs.getBoolean(context, "use_staging_server", false);
        }

        String serverHostName;
        if (useStagingServer) {
            serverHostName = "store-test.purchase.example";
        } else {
            final AppSettings settings = AppSettings.getInstance();
            serverHostName = settings.getString(settings.toKey("com_StoreApiServerHostName"), "store.purchase.example");
        }

        return android.support.v4.media.a_2.d("https://", serverHostName, "/api");
    }

    /**
     * Adds the device and app fields that only verifyPurchase sends: client id, region, language,
     * model, OS version, app version name and code, platform and market. Null values from Build
     * become empty strings.
     */
    public void addCommonParams(HashMap requestData) {
        final Context context = this.context;
        final SystemUtils.PackageVersion versionInfo = SystemUtils.getPackageVersion(
                context, context.getPackageName());

        final String clientId = ControlsHandler.getClientId(context);
        requestData.put("dcid", clientId);

        final String region = SystemUtils.getCountryCode(context);
        requestData.put("region", region);

        // Language and country are joined by an underscore, e.g. en_US. A locale without a country
        // gives en_.
        final String language = UrlUtils.orDefault(LocaleUtils.getLocale().getLanguage() +
                "_" + LocaleUtils.getLocale().getCountry(), "");
        requestData.put("language", language);

        requestData.put("device_model", UrlUtils.orDefault(Build.MODEL, ""));

        requestData.put("os_version", UrlUtils.orDefault(Build.VERSION.RELEASE, ""));

        // A null version lookup sends empty strings for both version fields instead of failing.
        requestData.put("app_version", versionInfo == null ? "" : versionInfo.versionName);
        requestData.put("app_version_code", versionInfo == null ? "" : String.valueOf(versionInfo.versionCode));

        requestData.put("platform", "android");

        requestData.put("market", "google_play");
    }

    public boolean trackPurchase(int payType, String orderId, String payKey) throws IOException {
        // An empty order id, an empty pay key or a zero pay type returns false before any id
        // lookup or network call.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payKey) || payType == 0) {
            return false;
        }

        final z_2 okHttpClient = SingletonHolder.getInstance();

        final HashMap<String, String> requestData = new HashMap<>();
        final Context context = this.context;
        requestData.put("package_name", context.getPackageName());
        requestData.put("email", UrlUtils.orDefault(null, ""));
        requestData.put("order_id", UrlUtils.orDefault(orderId, ""));
        requestData.put("pay_key", UrlUtils.orDefault(payKey, ""));

        String str;
        // Maps the pay type to the method name the server expects: 1 alipay, 2 play_subs, 3
        // play_inapp, 4 wechat_pay.
        switch (payType) {
            case 1:
                str = "alipay";
                break;
            case 3:
                str = "play_inapp";
                break;
            case 2:
                str = "play_subs";
                break;
            case 4:
                str = "wechat_pay";
                break;
            default:
                throw null;
        }
        requestData.put("pay_method", UrlUtils.orDefault(str, ""));

        // The device's android_id, or an empty string when it is null.
        final String deviceUuid = UrlUtils.orDefault(Settings.Secure.getString(context.getContentResolver(), "android_id"), "");
        requestData.put("device_uuid", deviceUuid);

        // These lookups block. An absent id is left out of the request instead of being sent
        // empty.
        final String advertisingId = GoogleIdUtility.getInstance().getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            requestData.put("adid", advertisingId);
        }

        final String firebaseUserId = GoogleIdUtility.getInstance().fetchFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            requestData.put("firebase_user_id", firebaseUserId);
        }

        // The text builder only feeds the debug log, while the body builder gets the same pairs.
        // HashMap iteration gives no fixed field order.
        final StringBuilder parameterStringBuilder = new StringBuilder();
        final r_2.a_2 bodyBuilder = new r_2.a_2();
        for (String paramKey : requestData.keySet()) {
            final String paramValue = UrlUtils.orDefault(requestData.get(paramKey), "");

            bodyBuilder.a(paramKey, paramValue);

            parameterStringBuilder.append(paramKey);
            parameterStringBuilder.append("=");
            parameterStringBuilder.append(paramValue);
            parameterStringBuilder.append(",");
        }
        final r_2 requestBody = bodyBuilder.b();

        final b0_2.a_2 requestBuilder = new b0_2.a_2();
        requestBuilder.i(getServerBaseUrl() + "/v2/payment/track_purchase");
        requestBuilder.a("Accept", "application/json");
        requestBuilder.a("Content-Type", "application/json");
        requestBuilder.h(requestBody);
        final b0_2 request = requestBuilder.b();
        logger.debug("track request: " + request + ", requestBody: " + parameterStringBuilder);

        try {
            // try-with-resources closes the response on every path, including the early returns.
            try (g0_2 response = okHttpClient.a(request).execute()) {
                final h0_2 responseBody = response.g;
                if (responseBody == null) {
                    logger.debug("responseBody is null");
                    return false;
                }

                final String responseBodyString = responseBody.string();
                logger.debug("track response: " + responseBodyString);

                final JSONObject responseJson = new JSONObject(responseBodyString);
                // Any status other than 200 counts as failure. The body must then hold numeric
                // code and message fields; if it does not, the JSONException catch below returns
                // false.
                if (response.d != 200) {
                    final int code = responseJson.getInt("code");
                    final String message = responseJson.getString("message");
                    logger.error("track UserPurchase failed, errorCode: " + code + ", errorMsg: " + message, null);
                    return false;
                }

                return true;
            }
        } catch (JSONException e) {
            logger.error("JSONException when track UserPurchased: ", e);
            return false;
        }
    }

    public LicenseRecord verifyPurchase(@NonNull LicenseRequest purchaseVerifyParam) throws ServerException {
        logger.debug("verify, purchaseVerifyParam: " + purchaseVerifyParam);

        final String packageName = purchaseVerifyParam.packageName;
        final String userToken = purchaseVerifyParam.userToken;
        final String purchaseToken = purchaseVerifyParam.purchaseToken;
        final String orderId = purchaseVerifyParam.orderId;
        final String productId = purchaseVerifyParam.productId;
        // A request lacking the sku type, package name, product id or purchase token is rejected
        // before any network work. The order id and the user token may be empty.
        if (purchaseVerifyParam.skuType == 0 || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(purchaseToken)) {
            throw new IllegalArgumentException("The parameters skutype, packageName, productId, purchaseToken must not be null");
        }

        final z_2 okHttpClient = SingletonHolder.getInstance();

        final HashMap<String, String> requestData = new HashMap<>();
        requestData.put("package_name", packageName);
        requestData.put("type", android.support.v4.media.a_2.c(purchaseVerifyParam.skuType));
        requestData.put("purchase_token", purchaseToken);
        requestData.put("order_id", orderId);
        requestData.put("", productId);

        final String advertisingId = GoogleIdUtility.getInstance().getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            requestData.put("adid", advertisingId);
        }

        final String firebaseUserId = GoogleIdUtility.getInstance().fetchFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            requestData.put("firebase_user_id", firebaseUserId);
        }

        addCommonParams(requestData);

        final r_2 requestBody;
        final StringBuilder requestParam = new StringBuilder();
        final r_2.a_2 bodyBuilder = new r_2.a_2();
        for (final String paramKey : requestData.keySet()) {
            final String paramValue = UrlUtils.orDefault(requestData.get(paramKey), "");
            bodyBuilder.a(paramKey, paramValue);

            requestParam.append(paramKey);
            requestParam.append("=");
            requestParam.append(paramValue);
            requestParam.append(",");
        }
        requestBody = bodyBuilder.b();

        final b0_2.a_2 requestBuilder = new b0_2.a_2();
        requestBuilder.i(getServerBaseUrl() + "/purchase/verify");
        requestBuilder.a("Accept", "application/json");
        requestBuilder.a("Content-Type", "application/json");
        // The user token travels only in a header, and only when it is present.
        if (!TextUtils.isEmpty(userToken)) {
            requestBuilder.a("X-Think-User-Token", userToken);
        }
        requestBuilder.h(requestBody);
        final b0_2 request = requestBuilder.b();
        logger.debug("verify request: " + request + ", requestBody: " + requestParam);

        try {
            try (g0_2 response = okHttpClient.a(request).execute()) {
                final h0_2 responseBody = response.g;
                if (responseBody == null) {
                    logger.error("verify failed, responseBody is null", null);
                    // This is thrown inside the try, so the IOException catch below turns it into
                    // ServerException code 1000.
                    throw new IOException("responseBody is null");
                }

                final String responseBodyString = responseBody.string();
                logger.debug("verify response: " + responseBodyString);

                final JSONObject responseJson = new JSONObject(responseBodyString);
                // On a non-200 status, the server's code, message and optional data object are
                // passed to the caller in a ServerException. If code or message is missing, the
                // JSONException catch produces code 1001 instead.
                if (response.d != 200) {
                    final int code = responseJson.getInt("code");
                    final String message = responseJson.getString("message");

                    JSONObject data = responseJson.optJSONObject("data");

                    logger.error("Verify failed, errorCode: " + code, null);
                    throw new ServerException(code, message, data);
                }

                final JSONObject data = responseJson.optJSONObject("data");
                // A 200 response without a data object is also a failure, with code 1001, so a
                // LicenseRecord is only built from real data.
                if (data == null) {
                    throw new ServerException(1001, "Verify success but data is null", null);
                }
                return new LicenseRecord(data);
            }
        } catch (JSONException e) {
            logger.error("Verify failed", e);
            throw new ServerException(1001, e);
        } catch (IOException e) {
            logger.error("Verify failed", e);
            throw new ServerException(1000, e);
        }
    }
}
