/*
 * Sends the two signed requests of email verification to a store server: one asks for a
 * verification code to be emailed, and the other checks a code the user entered. Both choose a
 * staging or production base URL from a preference. Both derive a client with 10-second timeouts
 * from the shared OkHttp instance. Each posts form fields together with an HMAC-SHA1 signature,
 * computed over the JSON text of the same fields and sent in the DC-Signature header. Non-200
 * replies are parsed for an error code and rethrown as CodedException. The calls are blocking, so
 * they must not run on the main thread.
 */
package app.lock;

import app.compat.MapBuilder;

import app.dispatch4.ValueDispatcher;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.file2.UrlUtils;

import api.error.CodedException;

import app.crypto.HmacSha1Util;

import app.lifecycle2.Logger2;

import app.lifecycle2.SingletonHolder;

import app.settings.AppSettings;

import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmailVerifyClient {
    public static final Logger2 LOG;
    public static EmailVerifyClient instance;
    public Context context;

    static {
        LOG = new Logger2(Logger2.formatTag(""));
    }

    /**
     * Lazily builds the single client with double-checked locking. It keeps the application
     * context instead of the caller's, so no activity is held by the static instance.
     */
    public static EmailVerifyClient getInstance(Context context) {
        if (instance == null) {
            synchronized (EmailVerifyClient.class) {
                if (instance == null) {
                    EmailVerifyClient emailVerifyClient = new EmailVerifyClient();
                    emailVerifyClient.context = context.getApplicationContext();
                    instance = emailVerifyClient;
                }
            }
        }
        return instance;
    }

    public final void sendVerifyCodeEmail(String email) throws CodedException, IOException {
        String baseUrl;
        Context context = this.context;
        Logger2 log = HmacSha1Util.logger;
        // "use_staging_server" defaults to false, so production is used unless the preference is
        // set.
        if (AppSettings.prefs.getBoolean(context, "use_staging_server", false)) {
            baseUrl = "https://store-test.example";
        } else {
            baseUrl = "https://store.example";
        }
        String apiFullUrl = baseUrl.concat("/api/v2/captcha/email");
        log.info(ValueDispatcher.concatStrings("will sendVerifyCodeEmail, url: ", apiFullUrl));
        Uri uri = Uri.parse(apiFullUrl).buildUpon().build();
        // newBuilder shares the singleton's connection pool and dispatcher. Only this derived
        // client gets the 10-second connect, read and write limits.
        OkHttpClient.Builder httpClientBuilder = SingletonHolder.getInstance().newBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(10L, timeUnit);
        httpClientBuilder.readTimeout(10L, timeUnit);
        httpClientBuilder.writeTimeout(10L, timeUnit);
        OkHttpClient httpClient = new OkHttpClient(httpClientBuilder);
        // The timestamp is in milliseconds since the epoch. The same string goes into both the
        // signed JSON and the form, so the two match.
        String timestampStr = String.valueOf(new Date().getTime());
        String emailStr = UrlUtils.orDefault(email, "");
        String packageName = context.getPackageName();
        HashMap params = MapBuilder.of("email", emailStr, "package_name", packageName);
        params.put("timestamp", timestampStr);
        String requestBody = new JSONObject(params).toString();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("email", emailStr);
        formBuilder.add("package_name", packageName);
        formBuilder.add("timestamp", timestampStr);
        FormBody formBody = formBuilder.build();
        // The signature covers the JSON serialization of the three fields, not the form-encoded
        // bytes that are sent. The server has to rebuild that JSON to check the signature.
        String signature = HmacSha1Util.hmacSha1(requestBody);
        log.info("requestBody:" + requestBody + " signature:" + signature);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri.toString());
        requestBuilder.header("DC-Signature", signature);
        requestBuilder.post(formBody);
        Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
        // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes to the
        // error path.
        if (httpResponse.code() == 200) {
            return;
        }
        String responseBody = null;
        // On failure the body is read as JSON with "error_code" and "error" keys. A body that is
        // not JSON, or lacks either key, becomes a CodedException that wraps the JSONException.
        try {
            responseBody = httpResponse.body().string();
            log.error("send verify email failed, responseBody=" + responseBody, null);
            JSONObject jsonObject = new JSONObject(responseBody);
            int errorCode = jsonObject.getInt("error_code");
            String message = jsonObject.getString("error");
            log.error("send verify email failed, errorCode=" + errorCode, null);
            throw new CodedException(message, errorCode);
        } catch (JSONException e) {
            log.error("JSONException when send verify email, body: " + responseBody, e);
            throw new CodedException(e);
        }
    }

    /**
     * Returns the server's data.status boolean, so a false return means the server answered 200
     * but rejected the code. The timestamp comes from System.currentTimeMillis, and the signed
     * fields are email, code, package_name and timestamp.
     */
    public final boolean verifyCode(String email, String verifyCode) throws CodedException, IOException {
        LOG.info("==> verifyCode");
        Logger2 log = HmacSha1Util.logger;
        Context context = this.context;
        String stringBuilder;
        if (AppSettings.prefs.getBoolean(context, "use_staging_server", false)) {
            stringBuilder = "https://store-test.example";
        } else {
            stringBuilder = "https://store.example";
        }
        String url = stringBuilder.concat("/api/v2/captcha/email/verify");
        try {
            OkHttpClient.Builder httpClientBuilder = SingletonHolder.getInstance().newBuilder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClientBuilder.connectTimeout(10L, timeUnit);
            httpClientBuilder.readTimeout(10L, timeUnit);
            httpClientBuilder.writeTimeout(10L, timeUnit);
            OkHttpClient httpClient = new OkHttpClient(httpClientBuilder);
            String timestampStr = String.valueOf(System.currentTimeMillis());
            String emailStr = UrlUtils.orDefault(email, "");
            String packageName = context.getPackageName();
            HashMap hashMap = new HashMap();
            hashMap.put("email", emailStr);
            hashMap.put("code", verifyCode);
            hashMap.put("package_name", packageName);
            hashMap.put("timestamp", timestampStr);
            String requestBody = new JSONObject(hashMap).toString();
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("email", emailStr);
            formBuilder.add("code", verifyCode);
            formBuilder.add("package_name", packageName);
            formBuilder.add("timestamp", timestampStr);
            FormBody formBody = formBuilder.build();
            String signature = HmacSha1Util.hmacSha1(requestBody);
            log.info("signature:" + signature);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.header("DC-Signature", signature);
            requestBuilder.post(formBody);
            Response httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            int responseCode = httpResponse.code();
            ResponseBody body = httpResponse.body();
            if (responseCode == 200) {
                String responseBodyStr = body.string();
                log.info("Action Result:" + responseBodyStr);
                JSONObject jSONObject = new JSONObject(responseBodyStr);
                return jSONObject.getJSONObject("data").getBoolean("status");
            }
            // The error reply here is read with the "message" key, where sendVerifyCodeEmail reads
            // "error".
            JSONObject jsonObject = new JSONObject(body.string());
            int errorCode = jsonObject.getInt("error_code");
            String message = jsonObject.getString("message");
            log.error("verify code failed, errorCode=" + errorCode, null);
            throw new CodedException(message, errorCode);
        } catch (Exception e) {
            log.error("JSONException when email account bind: ", e);
            if (e instanceof JSONException) {
                throw new CodedException("Failed", -1);
            }
            throw new IOException(e);
        }
    }
}
