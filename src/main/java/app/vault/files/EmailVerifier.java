/*
 * Talks to the server's email captcha endpoints under ApiEndpoints.getBaseUrl(). sendVerifyEmail
 * posts a form asking the server to mail a code to an address, and verifyCode posts the address
 * and code as JSON to check them. Each call builds a fresh OkHttpClient with 10-second connect,
 * read and write timeouts and runs the request synchronously. A non-200 reply becomes a
 * CodedException carrying the server's code and message. The only shared state is the singleton's
 * application Context, whose package name goes into every request; because the calls block on the
 * network, Android requires them to run off the main thread.
 */
package app.vault.files;

import android.content.Context;

import app.api.ApiEndpoints;
import app.lifecycle2.Logger2;
import api.error.CodedException;
import app.file2.UrlUtils;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailVerifier {
    public static final Logger2 logger = new Logger2(Logger2.buildTag(""));

    /**
     * Lazily created singleton; volatile so that the double-checked locking in getInstance hands
     * other threads a fully built object.
     */
    public static volatile EmailVerifier instance;
    public final Context appContext;

    public EmailVerifier(Context context) {
        // Keeps the application Context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The Context from the first call wins; later calls return the same instance and ignore their
     * argument.
     */
    public static EmailVerifier getInstance(Context context) {
        if (instance == null) {
            synchronized (
                    EmailVerifier.class) {
                if (instance == null) {
                    instance = new EmailVerifier(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the message field of a 200 reply is exactly "success", case-sensitive
     * unlike sendVerifyEmail. Any other message returns false, a non-200 reply throws
     * CodedException with the server's code, and network failures surface as IOException.
     */
    public boolean verifyCode(String email, String code) throws
            CodedException, IOException {
        app.logging.LogHelper.log("==> verifyCode: ", code, logger);

        Logger2 client = ApiEndpoints.client;
        String URL = ApiEndpoints.getBaseUrl();
        String url = URL + "/captcha/email/verify";

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient copy = new OkHttpClient(builder);

        // Email and code go through UrlUtils.orDefault with an empty-string fallback before they
        // are put into the JSON.
        email = UrlUtils.orDefault(email, "");
        String packageName = this.appContext.
                getApplicationContext().getPackageName();
        code = UrlUtils.orDefault(code, "");
        JSONObject root = new JSONObject();
        try {
            root.put("email", email);
            root.put("package_name", packageName);
            root.put("code", code);
        } catch (Exception e) {
            client.error("JSONException when email account bind: ", e);
            throw new CodedException(e);
        }
        RequestBody body = RequestBody.create(
                MediaType.Companion.parse("application/json; charset=utf-8"),
                root.toString()
        );

        Request.Builder builder2 = new Request.Builder();
        Headers.Builder builder3 = new Headers.Builder();
        builder3.add("Accept", "application/json");
        builder3.add("Content-Type", "application/json");
        builder2.headers(builder3.build());
        builder2.url(url);
        builder2.post(body);
        Request request = builder2.build();
        // try-with-resources closes the Response, and with it the body stream, on every path,
        // including the thrown CodedException.
        try (Response response = copy.newCall(request).execute()) {
            int statusCode = response.code();
            ResponseBody responseBody = response.body();
            // The error body must be JSON with an int code and a string message. If it is not, the
            // JSONException is caught below and wrapped, and the HTTP status is not kept.
            if (statusCode != 200) {
                JSONObject errorMsg = new JSONObject
                        (responseBody.string());
                int errorCode = errorMsg.getInt("code");
                String message = errorMsg.getString("message");
                client.error("verify code failed, " + "errorCode=" +
                        errorCode, null);
                CodedException exception = new CodedException(message,
                        errorCode);
                throw exception;
            }
            // Each branch reads the body only once, because an OkHttp ResponseBody can be consumed
            // a single time.
            String responseMessage = responseBody.string();
            client.debug("Action Result: " + responseMessage);
            JSONObject json = new JSONObject(responseMessage);
            String result = json.getString("message");
            return result.equals("success");
        } catch (JSONException e3) {
            client.error("JSONException when email account bind: ", e3);
            throw new CodedException(e3);
        }
    }

    /**
     * Asks the server to mail a code by posting email, package_name and is_mock=false as a form.
     * Returns true when the message of a 200 reply is "success" in any letter case, and false for
     * any other message.
     */
    public boolean sendVerifyEmail(String email) throws CodedException,
            IOException {
        Logger2 client = ApiEndpoints.client;
        String baseUrl = ApiEndpoints.getBaseUrl();
        String url = baseUrl + "/captcha/email";

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient copy = new OkHttpClient(builder);

        String packageName = this.appContext.
                getApplicationContext().getPackageName();
        FormBody.Builder builder2 = new FormBody.Builder();
        builder2.add("email", UrlUtils.orDefault(email, ""));
        builder2.add("package_name", packageName);
        builder2.add("is_mock", String.valueOf(false));
        FormBody requestBody = builder2.build();

        Request.Builder builder3 = new Request.Builder();
        Headers.Builder builder4 = new Headers.Builder();
        builder4.add("Accept", "application/json");
        builder4.add("Content-Type", "application/json");
        builder3.headers(builder4.build());
        builder3.url(url);
        builder3.post(requestBody);
        Request request = builder3.build();
        try (Response response = copy.newCall(request).execute()) {
            int statusCode = response.code();
            ResponseBody responseBody = response.body();
            if (statusCode != 200) {
                // Declared outside the inner try so the raw body can still be logged when it is
                // not valid JSON.
                String errorBodyStr = null;
                try {
                    errorBodyStr = responseBody.string();
                    JSONObject json = new JSONObject(errorBodyStr);
                    int errorCode = json.getInt("code");
                    String errorMessage = json.getString("message");
                    client.error("send verify email failed, errorCode=" + errorCode, null);
                    CodedException exception = new CodedException(errorMessage,
                            errorCode);
                    throw exception;
                } catch (JSONException e) {
                    client.error("JSONException when send verify email, body: " + errorBodyStr, e);
                    throw new CodedException(e);
                }
            }
            String string = responseBody.string();
            try {
                JSONObject json = new JSONObject(string);
                client.info("send verify email succeeded");
                // The Flag is created only when the message matches, so the return is true exactly
                // in that case.
                ApiEndpoints.Flag flag = null;
                if ("success".equalsIgnoreCase(json.getString("message"))) {
                    flag = new ApiEndpoints.Flag();
                    flag.enabled = true;
                }
                return flag != null && flag.enabled;
            } catch (JSONException e3) {
                client.error("JSONException when send verify email, body: " + string,
                        e3);
                throw new CodedException(e3);
            }
        }
    }
}
