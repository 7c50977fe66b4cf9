/*
 * Calls two backend endpoints under ApiConfig's base URL: one asks the server to send a
 * verification code to an email address, the other checks a code the user entered. Both build a
 * fresh OkHttpClient with 10-second connect, read and write timeouts and post the encoded email
 * with the app's package name. They read a JSON reply whose message field decides success. A
 * non-200 status becomes a CodedException with the server's code and message, unparsable JSON
 * becomes a CodedException wrapping the JSONException, and network failures surface as
 * IOException. The calls block, so they belong off the main thread.
 */
package app.vault;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.api.ApiConfig;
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

/**
 * App发送邮箱校验验证码
 */
public final class EmailCaptchaClient {
    public static final Logger2 log = new Logger2(Logger2.createTag(""));

    public final Context context;
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile EmailCaptchaClient instance = null;

    /**
     * The first caller's context creates the instance; later calls return it and ignore their
     * context.
     */
    public static EmailCaptchaClient getInstance(Context context) {
        if (instance == null) {
            synchronized (EmailCaptchaClient.class) {
                if (instance == null) {
                    instance = new EmailCaptchaClient(context);
                }
            }
        }
        return instance;
    }

    public EmailCaptchaClient(Context context) {
        // Keeps the application context so the singleton holds no Activity or other short-lived
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * 发送邮箱校验验证码
     */
    public final boolean sendVerifyEmail(String email) throws CodedException, IOException {
        final String URL = ApiConfig.getApiBaseUrl() + "/captcha/email";

        // Stays unset unless the reply says success, so the final check returns false for a 200
        // reply with any other message.
        ApiConfig.ValueHolder resultHolder = new ApiConfig.ValueHolder();
        OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS));

        Context appCtx = context.getApplicationContext();

        // The email is URL-encoded before it is added to the form.
        final String encodedEmail = UrlUtils.encode(email, ""), packageName
                = appCtx.getPackageName();

        RequestBody requestBody = new FormBody.Builder()
                .add("email", encodedEmail)
                .add("package_name", packageName)
                .add("is_mock", String.valueOf(false))
                .build();


        Request request = new Request.Builder()
                .headers(new Headers.Builder()
                        .add("Accept", "application/json")
                        .add("Content-Type", "application/json")
                        .build())
                .url(URL)
                .post(requestBody)
                .build();

        Response execute = client.newCall(request).execute();
        // Only an exact 200 counts as success; other 2xx statuses take the error branch.
        if (execute.code() == 200) {
            String reps = null;
            try {
                reps = execute.body().string();//获取返回内容
                JSONObject jsonObject = new JSONObject(reps);
                ApiConfig.logger.info("send verify email succeeded");
                // Compared ignoring case here, while verifyEmailCode compares exactly.
                if ("success".equalsIgnoreCase(jsonObject.getString("message"))) {
                    resultHolder.value = true;
                }
            } catch (JSONException e) {
                ApiConfig.logger.error("JSONException when send verify email, body: " + reps, e);
                throw new CodedException(e);
            }
        } else {
            String reps = null;
            try {
                reps = execute.body().string();//获取返回内容
                JSONObject jsonObject = new JSONObject(reps);
                // Error replies must carry an integer code and a string message; a missing field
                // raises JSONException, which is handled below.
                int errorCode = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                ApiConfig.logger.error("send verify email failed, errorCode=" + errorCode, null);
                throw new CodedException(message, errorCode);
            } catch (JSONException e) {
                ApiConfig.logger.error("JSONException when send verify email, body: " + reps, e);
                throw new CodedException(e);
            }
        }
        return Boolean.TRUE.equals(resultHolder.value);
    }

    /**
     * 校验验证码
     */
    public final boolean verifyEmailCode(String email, String emailCode) throws CodedException, IOException {
        log.debug("==> verifyCode: " + emailCode);

        Context ctx = context;
        final String URL = ApiConfig.getApiBaseUrl() + "/captcha/email/verify";

        OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS));

        final String encodedEmail = UrlUtils.encode(email, ""),
                packageName = ctx.getApplicationContext().getPackageName(),
                encodedCode = UrlUtils.encode(emailCode, "");
        // Unlike sendVerifyEmail, this request sends a JSON body rather than a form.
        JSONObject object = new JSONObject();
        try {
            object.put("email", encodedEmail);
            object.put("package_name", packageName);
            object.put("code", encodedCode);
        } catch (Exception e) {
            ApiConfig.logger.error("JSONException when email account bind: ", e);
            throw new CodedException(e);
        }

        RequestBody requestBody;
        try {
            String j = object.toString();
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), j);

            Request request = new Request.Builder()
                    .headers(new Headers.Builder()
                            .add("Accept", "application/json")
                            .add("Content-Type", "application/json")
                            .build())
                    .url(URL)
                    .post(requestBody)
                    .build();

            Response execute = client.newCall(request).execute();
            int status = execute.code();//返回状态
            ResponseBody body = execute.body();
            if (status == 200) {
                String reps = body.string();//获取返回内容
                ApiConfig.logger.debug("Action Result: " + reps);
                JSONObject json = new JSONObject(reps);
                // This is an exact match, so any other value, including one in a different case,
                // returns false; a missing message field raises JSONException.
                return json.getString("message").equals("success");
            } else {
                String reps = body.string();//获取返回内容
                JSONObject jsonObject = new JSONObject(reps);
                int errorCode = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                ApiConfig.logger.error("verify code failed, errorCode=" + errorCode, null);
                throw new CodedException(message, errorCode);
            }
        } catch (JSONException e) {
            ApiConfig.logger.error("JSONException when email account bind: ", e);
            throw new CodedException(e);
        }
    }
}
