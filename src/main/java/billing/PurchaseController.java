/*
 * Coordinates purchase verification and lookup with the store server. It owns a preferences
 * profile where one unverified purchase can be parked as JSON and read back later. queryPurchases
 * is a blocking form POST to /purchase/query that returns the server's records for one SKU group,
 * and verification is handed to a background executor. The class builds on the shared PurchaseApi
 * instance, which its constructor creates if needed, for the host, the common parameters and the
 * application context.
 */
package billing;

import app.billing.model.AdResponse;
import app.billing.model.LicenseRequest;
import app.billing.model.PurchaseQuery;

import app.callback2.ActionRouter;
import app.callback2.FileNameBuilder;
import app.dispatch4.DispatchRunnable3;
import app.file2.UrlUtils;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;

import api.error.ServerException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseController {
    public static final Logger2 LOG = new Logger2("ThinkPurchaseController");

    public volatile static PurchaseController instance;

    public final Application application;
    public final PrefsHelper profile;

    public final PurchaseApi purchaseApi;

    public PurchaseController() {
        // MainThreadRunner.application must already be set when the first instance is built,
        // because PurchaseApi is created from it.
        this.application = MainThreadRunner.application;
        this.profile = new PrefsHelper("PurchaseProfile");
        // Same double-checked creation as PurchaseApi's own field, locking on PurchaseApi.class.
        if (PurchaseApi.instance == null) {
            synchronized (PurchaseApi.class) {
                if (PurchaseApi.instance == null) {
                    PurchaseApi.instance = new PurchaseApi(application);
                }
            }
        }
        this.purchaseApi = PurchaseApi.instance;
    }

    @Nullable
    public final LicenseRequest getUnverifiedPurchase() {
        // Returns null when no purchase has been parked under unverified_purchase_data.
        String purchaseDataJson = profile.getString(application, "unverified_purchase_data", null);
        if (purchaseDataJson == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(purchaseDataJson);

            LicenseRequest purchaseVerifyParam = new LicenseRequest();
            // Keys are read in uppercase. optString turns any missing key into an empty string
            // rather than null, and orderId is not restored.
            purchaseVerifyParam.packageName = jsonObject.optString("PACKAGE_NAME");
            purchaseVerifyParam.userToken = jsonObject.optString("USER_TOKEN");
            purchaseVerifyParam.purchaseToken = jsonObject.optString("PURCHASE_TOKEN");
            purchaseVerifyParam.skuType = ActionRouter.parsePurchaseType(jsonObject.optString("LICENSE_TYPE"));
            purchaseVerifyParam.productId = jsonObject.optString("");

            return purchaseVerifyParam;
        } catch (JSONException e) {
            // Stored text that is not valid JSON ends in an unchecked RuntimeException rather than
            // a null return.
            throw new RuntimeException(e);
        }
    }

    @Nullable
    public final ArrayList<AdResponse> queryPurchases(@NonNull PurchaseQuery queryParam) throws ServerException {
        Logger2 apiLog = PurchaseApi.LOG;
        apiLog.debug("query, skuGroup: " + queryParam.skuGroup + ", queryParam: " + queryParam);

        final String packageName = queryParam.packageName;
        final String userToken = queryParam.userToken;
        final String purchaseToken = queryParam.purchaseToken;
        final boolean queryByDeviceIds = queryParam.queryByDeviceIds;
        // Only the package name is checked here. Which identifier is sent is decided further down.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("Package name must not be null. queryParam: " + queryParam);
        }

        OkHttpClient httpClient = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(PurchaseApi.getServerUrl() + "/purchase/query");

        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", queryParam.packageName);
        String[] otherPackageNames = queryParam.otherPackageNames;
        // Joins the names with commas, so a, b and c become "a,b,c". A null or empty array sends
        // no other_package_names field.
        if (otherPackageNames != null && otherPackageNames.length > 0) {
            // comma separated list of the other package names
            StringBuilder joinedNames = new StringBuilder();
            joinedNames.append(otherPackageNames[0]);
            for (int i = 1; i < otherPackageNames.length; i++) {
                joinedNames.append(",");
                joinedNames.append(otherPackageNames[i]);
            }
            params.put("other_package_names", joinedNames.toString());
        }
        params.put("sku_group", queryParam.skuGroup);

        // Query by user token, else by purchase token, else by device ids
        if (!TextUtils.isEmpty(userToken)) {
            requestBuilder.header("X-Think-User-Token", userToken);
        } else if (!TextUtils.isEmpty(purchaseToken)) {
            params.put("purchase_token", purchaseToken);
        } else {
            // Lookup by device IDs must be requested explicitly. With no token and the flag off,
            // there is nothing to query by, so the call fails fast.
            if (!queryByDeviceIds) {
                throw new IllegalArgumentException("QueryParam is not proper. queryParam: " + queryParam);
            }
            // Uses PurchaseApi's application context for the ID lookups, which can each block.
            Context apiContext = purchaseApi.context;
            String advertisingId = GoogleIdProvider.getInstance().getAdvertisingId(apiContext);
            if (!TextUtils.isEmpty(advertisingId)) {
                params.put("adid", advertisingId);
            }

            String firebaseUserId = GoogleIdProvider.getInstance().getFirebaseUserId(apiContext);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                params.put("firebase_user_id", firebaseUserId);
            }
        }

        purchaseApi.addCommonParams(params);
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");

        StringBuilder loggingParams = new StringBuilder();
        FormBody.Builder builder = new FormBody.Builder();
        for (String name : params.keySet()) {
            String value = params.get(name);
            value = UrlUtils.orDefault(value, "");
            builder.add(name, value);

            // for logging
            FileNameBuilder.appendPair(loggingParams, name, "=", value, ",");
        }
        requestBuilder.post(builder.build());

        Request request = requestBuilder.build();
        apiLog.debug("query request: " + request + ", requestBody: " + loggingParams);

        try {
            ArrayList<AdResponse> purchases = null;
            try (Response response = httpClient.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                // A null body throws ServerException 1000 directly instead of going through the
                // IOException handler.
                if (responseBody == null) {
                    apiLog.error("verify failed, responseBody is null", null);
                    throw new ServerException(1000, "responseBody is null", null);
                }
                String strResponse = responseBody.string();
                apiLog.debug("query response: " + strResponse);

                JSONObject jsonObject = new JSONObject(strResponse);
                // A non-200 reply rethrows the server's code, message and data. If code or message
                // is missing, the resulting JSONException becomes 1001.
                if (response.code() != 200) {
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    JSONObject data = jsonObject.optJSONObject("data");
                    apiLog.error("Query failed, errorCode: " + code, null);
                    throw new ServerException(code, message, data);
                }

                // Returns null when data is missing or empty. A non-empty array can still yield an
                // empty list when no record's SKU matches skuGroup, which is compared ignoring
                // case.
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    purchases = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject purchaseJson = dataArray.getJSONObject(i);
                        AdResponse purchaseData = new AdResponse(purchaseJson);
                        if (purchaseData.getSku().equalsIgnoreCase(queryParam.skuGroup)) {
                            purchases.add(purchaseData);
                        }
                    }
                }
            }
            return purchases;
        } catch (JSONException e) {
            apiLog.error("Query failed, " + e, null);
            throw new ServerException(1001, e);
        } catch (IOException e) {
            apiLog.error("Query failed, " + e, null);
            throw new ServerException(1000, e);
        }
    }

    /**
     * A null argument writes null under the same key that getUnverifiedPurchase reads.
     */
    public final void saveUnverifiedPurchase(@Nullable LicenseRequest purchaseVerifyParam) {
        final String purchaseDataJson;
        if (purchaseVerifyParam == null) {
            purchaseDataJson = null;
        } else {
            purchaseDataJson = purchaseVerifyParam.toJson();
        }

        profile.putString(application, "unverified_purchase_data", purchaseDataJson);
    }

    public final void verifyPurchaseAsync(LicenseRequest purchaseVerifyParam, @NonNull PurchaseCallback callback) {
        // Returns at once. The request and the callback are passed to a runnable that runs on
        // BackgroundExecutor.executor.
        BackgroundExecutor.executor.execute(new DispatchRunnable3(this, purchaseVerifyParam, callback, 4));
    }

    public static PurchaseController getInstance() {
        // Double-checked lazy creation on the volatile field, so concurrent first callers share
        // one controller.
        if (PurchaseController.instance == null) {
            synchronized (PurchaseController.class) {
                if (PurchaseController.instance == null) {
                    PurchaseController.instance = new PurchaseController();
                }
            }
        }
        return PurchaseController.instance;
    }

    /**
     * Passed to verifyPurchaseAsync. onFailure takes a ServerException and onSuccess an
     * AdResponse, both non-null.
     */
    public interface PurchaseCallback {
        void onFailure(@NonNull ServerException exception);

        void onSuccess(@NonNull AdResponse purchaseData);

    }
}
