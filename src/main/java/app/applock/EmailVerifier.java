/*
 * Talks to a remote captcha service to send an email verification code and later to check the code
 * the user typed. Both requests pick the staging or production host from the use_staging_server
 * preference and build a client with 10-second settings. Each signs a JSON form of its parameters
 * with HmacSigner.signHmacSha1 and sends that signature in a DC-Signature header, next to a body
 * carrying the same fields. Failures reach callers as ApiException for server or parse errors and
 * as IOException for transport problems. The shared instance holds only the application context.
 */
package app.applock;

import android.content.Context;
import android.net.Uri;

import api.ApiException;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.security.crypto.HmacSigner;
import app.file2.UrlUtils;
import com.ralnevan.insight.utils.c_2;
import network.HttpClientFactory;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kf0.b0_2;
import kf0.g0_2;
import kf0.h0_2;
import kf0.r_2;
import kf0.z_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailVerifier {

    public static final Logger2 LOG = new Logger2(Logger2.tagFor(""));
    public static EmailVerifier instance;
    public Context context;

    /**
     * Lazily creates the single shared instance under a class lock, checking twice so later calls
     * skip the lock. Storing getApplicationContext rather than the caller's context keeps the
     * instance from holding on to an activity.
     */
    public static EmailVerifier getInstance(Context context) {
        if (instance == null) {
            synchronized (EmailVerifier.class) {
                if (instance == null) {
                    EmailVerifier verifier = new EmailVerifier();
                    verifier.context = context.getApplicationContext();
                    instance = verifier;
                }
            }
        }
        return instance;
    }

    public final void sendVerifyCodeEmail(String email) throws ApiException, IOException {
        // A missing use_staging_server preference counts as false, which selects the production
        // host.
        String serverUrl = (!BrowserPrefs.prefs.getBoolean(context, "use_staging_server", false)
            ? "https://store.vendor.example"
            : "https://store-test.vendor.example") + "/api/v2/captcha/email";

        HmacSigner.logger.debug("will sendVerifyCodeEmail, url: " + serverUrl);

        Uri builtUri = Uri.parse(serverUrl).buildUpon().build(); // Build Uri Of Server

        HttpClientFactory client = HttpClientFactory.getInstance();
        z_2.a_2 b2 = client.newBuilder();
        // The same value 10 goes to three builder calls with seconds as the unit, and a fresh
        // client is then built from that builder for this one request.
        int timeout = 10;
        b2.a(timeout, TimeUnit.SECONDS);
        b2.b(timeout, TimeUnit.SECONDS);
        b2.c(timeout, TimeUnit.SECONDS);

        z_2 httpclient = new z_2(b2);

        // The timestamp is milliseconds since the epoch as a decimal string. It goes into both the
        // signed JSON and the sent body, so the two carry identical values.
        String timestamp = String.valueOf((new Date()).getTime());
        String emailEncode = UrlUtils.orDefault(email, "");
        HashMap params = c_2.a("email", emailEncode, "package_name", context.getPackageName()); // 请求参数
        params.put("timestamp", timestamp);
        String body = (new JSONObject(params)).toString();
        r_2 httpBody = (new r_2.a_2())
            .a("email", emailEncode)
            .a("package_name", context.getPackageName())
            .a("timestamp", timestamp)
            .b();

        // The signature is computed over the JSON text built from params, while the request sends
        // httpBody. The two stay in step only because both are filled from the same email, package
        // name and timestamp.
        String signature = HmacSigner.signHmacSha1(body);

        HmacSigner.logger.debug("requestBody:" + body + " signature:" + signature);

        b0_2.a_2 a2 = new b0_2.a_2()
            .i(builtUri.toString())
            .a("DC-Signature", signature)
            .h(httpBody);

        g0_2 response = httpclient.a(a2.b()).execute();
        // When response.d is anything but 200, the body is parsed for the error_code and error
        // keys. A 200 returns without reading the body at all.
        if (response.d != 200) {
            String responseStr = null;
            try {
                responseStr = response.g.string();
                HmacSigner.logger.error("send verify email failed, responseBody=" + responseStr, null);

                JSONObject json = new JSONObject(responseStr);
                int errorCode = json.getInt("error_code");
                String errorMessage = json.getString("error");
                HmacSigner.logger.error("send verify email failed, errorCode=" + errorCode, null);
                // This throw is not a JSONException, so it passes the catch below untouched. Only
                // unparseable or incomplete JSON is wrapped as ApiException(e), after the raw body
                // has been logged.
                throw new ApiException(errorMessage, errorCode);
            } catch (JSONException e) {
                HmacSigner.logger.error("JSONException when send verify email, body: " + responseStr, e);
                throw new ApiException(e);
            }
        }
    }

    /**
     * @return true if verified
     */
    public final boolean verifyCode(String email, String code) throws ApiException, IOException {
        app.logging.LogHelper.log("==> verifyCode: ", code, LOG);

        String serverUrl = (!BrowserPrefs.prefs.getBoolean(context, "use_staging_server", false)
            ? "https://store.vendor.example"
            : "https://store-test.vendor.example") + "/api/v2/captcha/email/verify";

        // Everything runs inside one catch. ApiException passes through, JSONException becomes
        // ApiException("Failed", -1), and any other exception, including an IOException from
        // execute, is wrapped in a new IOException.
        try {
            HttpClientFactory client = HttpClientFactory.getInstance();
            z_2.a_2 b2 = client.newBuilder();
            int timeout = 10;
            b2.a(timeout, TimeUnit.SECONDS);
            b2.b(timeout, TimeUnit.SECONDS);
            b2.c(timeout, TimeUnit.SECONDS);
            z_2 httpClient = new z_2(b2);


            String timestamp = String.valueOf(System.currentTimeMillis());
            String emailEncode = UrlUtils.orDefault(email, "");
            String packageName = context.getPackageName();

            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("email", emailEncode);
            paramsMap.put("code", code);
            paramsMap.put("package_name", packageName);
            paramsMap.put("timestamp", timestamp);
            JSONObject params = new JSONObject(paramsMap);

            r_2 httpBody = (new r_2.a_2())
                .a("email", emailEncode)
                .a("code", code)
                .a("package_name", packageName)
                .a("timestamp", timestamp)
                .b();

            String requestBody = params.toString();
            final String signature = HmacSigner.signHmacSha1(requestBody);

            HmacSigner.logger.debug("requestBody:" + requestBody + " signature:" + signature);

            b0_2.a_2 a2 = new b0_2.a_2()
                .i(serverUrl)
                .a("DC-Signature", signature)
                .h(httpBody);

            g0_2 response = httpClient.a(a2.b()).execute();
            h0_2 responseBody = response.g;
            int statusCode = response.d;
            // A 200 carrying {"data":{"status":false}} returns false. A missing data object or
            // status key throws JSONException, which ends as error code -1.
            if (statusCode == 200) {
                // verify succeeded
                String body = responseBody.string();
                HmacSigner.logger.debug("Action Result:" + body);
                JSONObject json = new JSONObject(body);

                JSONObject dataJSONObject = json.getJSONObject("data");
                return dataJSONObject.getBoolean("status");
            } else {
                // verify failed
                JSONObject json = new JSONObject(responseBody.string());

                int errorCode = json.getInt("error_code");
                // Error responses here take their text from message, while sendVerifyCodeEmail
                // reads error. For example, a 400 with {"error_code":1001,"message":"bad"} throws
                // ApiException("bad", 1001).
                String errorMessage = json.getString("message");
                HmacSigner.logger.error("verify code failed, errorCode=" + errorCode, null);
                throw new ApiException(errorMessage, errorCode);
            }
        } catch (Exception e) {
            HmacSigner.logger.error("JSONException when email account bind: ", e);
            if (e instanceof ApiException) {
                throw (ApiException) e;
            } else if (e instanceof JSONException) {
                throw new ApiException("Failed", -1);
            } else {
                throw new IOException(e);
            }
        }
    }
}
