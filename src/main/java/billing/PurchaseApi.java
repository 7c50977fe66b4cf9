/*
 * Talks to the store server over HTTPS with OkHttp. trackPurchase reports a completed payment, and
 * verifyPurchase checks a purchase token and returns the server's purchase data as an AdResponse.
 * Both build a string map of parameters, add the advertising and Firebase IDs from
 * GoogleIdProvider when they are present, and post the map as a form to a path under getServerUrl.
 * They then parse a JSON reply whose HTTP status decides success. Both block on the network and on
 * the Firebase ID wait. PurchaseController reuses getServerUrl and addCommonParams.
 */
package billing;

import app.billing.model.AdResponse;
import app.billing.model.LicenseRequest;

import app.callback2.ActionRouter;
import app.callback2.FileNameBuilder;
import app.file2.AppUtils;
import app.util.LocaleUtils;
import app.file2.UrlUtils;
import app.log2.DeviceIdProvider;
import app.lifecycle2.Logger2;
import app.bootstrap.CommonAppDelegate;
import app.debug.DebugFlags;
import app.remoteconfig.RemoteConfigManager2;
import util.CommonUtils;

import api.error.ServerException;

import app.settings.AppSettings;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseApi {
    public static final Logger2 LOG = new Logger2("ThinkPurchaseApi");

    /**
     * Created lazily by PurchaseController's constructor under this class's lock. Volatile so that
     * the double-checked creation there is seen fully built.
     */
    public volatile static PurchaseApi instance;

    public final Context context;

    public PurchaseApi(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static String getServerUrl() {
        boolean useStagingServer = false;
        // The staging host is used only when the debug flags are enabled and the
        // use_staging_server preference is set. Otherwise that preference is never read.
        if (DebugFlags.isEnabled()) {
            Context hostContext = ((CommonAppDelegate) DebugFlags.environment.appDelegate).context;
            useStagingServer = AppSettings.prefs.getBoolean(hostContext, "use_staging_server", false);
        }
        String hostName;
        if (useStagingServer) {
            hostName = "store-test.example";
        } else {
            RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
            // The host comes from remote config, with store.example passed as the fallback value.
            hostName = remoteConfig.getStringValue(remoteConfig.getValue("com_StoreApiServerHostName"), "store.example");
        }
        // The result is the scheme, the host and /api. Callers append paths such as
        // /purchase/verify to it.
        return CommonUtils.concat3("https://", hostName, "/api");
    }

    /**
     * Writes app, device and locale details into the caller's map. Any key the map already holds
     * under these names is overwritten.
     */
    public final void addCommonParams(HashMap<String, String> params) {
        // App info
        AppUtils.VersionInfo appVersionInfo = AppUtils.getAppVersionInfo(this.context, context.getPackageName());
        String appVersionName;
        String appVersionCode;
        // When the version lookup returns null, both version fields are sent as empty strings
        // rather than left out.
        if (appVersionInfo != null) {
            appVersionName = appVersionInfo.versionName;
            appVersionCode = String.valueOf(appVersionInfo.versionCode);
        } else {
            appVersionName = "";
            appVersionCode = "";
        }
        params.put("dcid", DeviceIdProvider.getDeviceId(this.context));
        params.put("region", AppUtils.getCountryCode(this.context));
        // Language and country are joined with an underscore, so en with country US gives en_US,
        // and en with no country gives en_.
        params.put("language", UrlUtils.orDefault(LocaleUtils.getLocale().getLanguage()
                + "_" + LocaleUtils.getLocale().getCountry(), ""));

        // Device info
        String phoneModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        params.put("device_model", UrlUtils.orDefault(phoneModel, ""));
        params.put("os_version", UrlUtils.orDefault(osVersion, ""));
        params.put("app_version", appVersionName);
        params.put("app_version_code", appVersionCode);

        params.put("platform", "android");
        params.put("market", "google_play");
    }

    public final boolean trackPurchase(int payType, String orderId, String payKey) throws IOException {
        // Returns false without any network call when an id or key is empty or the pay type is 0.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payKey) || payType == 0) {
            return false;
        }

        OkHttpClient httpClient = new OkHttpClient();

        HashMap<String, String> params = new HashMap<>();
        String packageName = context.getPackageName();
        params.put("package_name", packageName);
        params.put("email", UrlUtils.orDefault(null, ""));
        params.put("order_id", UrlUtils.orDefault(orderId, ""));
        params.put("pay_key", UrlUtils.orDefault(payKey, ""));
        String payMethod;
        // Maps pay type 1 to alipay, 2 to play_subs, 3 to play_inapp and 4 to wechat_pay.
        switch (payType) {
            case 3:
                payMethod = "play_inapp";
                break;
            case 2:
                payMethod = "play_subs";
                break;
            case 1:
                payMethod = "alipay";
                break;
            case 4:
                payMethod = "wechat_pay";
                break;
            default:
                throw new NullPointerException();
        }
        params.put("pay_method", UrlUtils.orDefault(payMethod, ""));

        Logger2 appUtilsLog = AppUtils.LOG;
        final String deviceUuid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        params.put("device_uuid", UrlUtils.orDefault(deviceUuid, ""));


        //AdID
        String advertisingId = GoogleIdProvider.getInstance().getAdvertisingId(context);
        // The advertising ID is added only when non-empty, so the server never receives a blank
        // adid.
        if (!TextUtils.isEmpty(advertisingId)) {
            params.put("adid", advertisingId);
        }

        String firebaseUserId = GoogleIdProvider.getInstance().getFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            params.put("firebase_user_id", firebaseUserId);
        }

        StringBuilder loggingParams = new StringBuilder();
        FormBody.Builder builder = new FormBody.Builder();
        // HashMap iteration order is unspecified, so the field order in the body and in the log
        // varies. Each value goes through orDefault first because FormBody.Builder.add does not
        // accept a null value.
        for (String name : params.keySet()) {
            String value = params.get(name);
            value = UrlUtils.orDefault(value, "");
            builder.add(name, value);

            // for logging
            FileNameBuilder.appendPair(loggingParams, name, "=", value, ",");
        }
        FormBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getServerUrl() + "/v2/payment/track_purchase");
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        LOG.debug("track request: " + request + ", requestBody: " + loggingParams);

        // try-with-resources closes the response. An IOException from the call is not caught here
        // and reaches the caller.
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                LOG.debug("responseBody is null");
                return false;
            } else {
                String strResponse = responseBody.string();
                LOG.debug("track response: " + strResponse);

                JSONObject jsonObject = new JSONObject(strResponse);
                // Only HTTP 200 counts as success. A failure reply must carry code and message, or
                // getInt or getString throws JSONException, and the catch below turns that into
                // false.
                boolean bSuccess = response.code() == 200;
                if (!bSuccess) {
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    LOG.error("track UserPurchase failed, errorCode: " + code
                            + ", errorMsg: " + message, null);
                }
                return bSuccess;
            }
        } catch (JSONException e) {
            LOG.error("JSONException when track UserPurchased: ", e);
            return false;
        }
    }

    /**
     * Throws IllegalArgumentException for missing required fields, and ServerException for every
     * network, parsing or server failure. On success it never returns null.
     */
    @NonNull
    public final AdResponse verifyPurchase(@NonNull LicenseRequest purchaseVerifyParam) throws ServerException {
        LOG.debug("verify, purchaseVerifyParam: " + purchaseVerifyParam);

        final String packageName = purchaseVerifyParam.packageName;
        final String userToken = purchaseVerifyParam.userToken;
        final String purchaseToken = purchaseVerifyParam.purchaseToken;
        final String orderId = purchaseVerifyParam.orderId;
        final String productId = purchaseVerifyParam.productId;

        final int skuType = purchaseVerifyParam.skuType;
        // orderId and userToken are not checked. If null, they become empty values through
        // orDefault in the loop below.
        if (skuType == 0 || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(productId) || TextUtils.isEmpty(purchaseToken)) {
            throw new IllegalArgumentException("The parameters skutype, packageName, productId, " +
                    "purchaseToken must not be null");
        }

        OkHttpClient httpClient = new OkHttpClient();

        HashMap<String, String> params = io.bidmachine.media3.exoplayer.offline.d_2.d("package_name", packageName);
        params.put("type", ActionRouter.purchaseTypeName(skuType));
        params.put("purchase_token", purchaseToken);
        params.put("order_id", orderId);
        params.put("", productId);

        //AdID
        String advertisingId = GoogleIdProvider.getInstance().getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            params.put("adid", advertisingId);
        }

        String firebaseUserId = GoogleIdProvider.getInstance().getFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            params.put("firebase_user_id", firebaseUserId);
        }

        // The common app, device and locale fields are added after the ID fields. Their key names
        // differ, so nothing here is overwritten.
        addCommonParams(params);

        StringBuilder loggingParams = new StringBuilder();
        FormBody.Builder builder = new FormBody.Builder();
        for (String name : params.keySet()) {
            String value = params.get(name);
            value = UrlUtils.orDefault(value, "");
            builder.add(name, value);

            // for logging
            FileNameBuilder.appendPair(loggingParams, name, "=", value, ",");
        }
        FormBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getServerUrl() + "/purchase/verify");
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        if (!TextUtils.isEmpty(userToken)) {
            // The user token travels only as a header, and only when it is non-empty.
            requestBuilder.header("X-Think-User-Token", userToken);
        }
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        LOG.debug("verify request: " + request + ", requestBody: " + loggingParams);

        // 200 with a data object returns it. 200 without data gives code 1001. Any other status
        // rethrows the server's own code, message and data. An unparseable body gives 1001, and a
        // network failure gives 1000.
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                LOG.error("verify failed, responseBody is null", null);
                // The IOException thrown here is caught by the IOException handler below, so a
                // null body ends as ServerException 1000.
                throw new IOException("responseBody is null");
            } else {
                String strResponse = responseBody.string();
                LOG.debug("verify response: " + strResponse);

                JSONObject jsonObject = new JSONObject(strResponse);

                // success
                boolean bSuccess = response.code() == 200;
                JSONObject data;
                if (bSuccess) {
                    data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        throw new ServerException(1001,
                                "Verify success but data is null", null);
                    }
                    return new AdResponse(data);
                } else {
                    // fail
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    data = jsonObject.optJSONObject("data");
                    LOG.error("Verify failed, errorCode: " + code, null);
                    throw new ServerException(code, message, data);
                }
            }
        } catch (JSONException e) {
            LOG.error("Verify failed, ", e);
            throw new ServerException(1001, e);
        } catch (IOException e) {
            LOG.error("Verify failed, ", e);
            throw new ServerException(1000, e);
        }
    }
}
