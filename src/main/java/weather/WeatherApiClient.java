/*
 * Builds signed OkHttp calls to the weather API and holds the shared pieces the response callbacks
 * use: a logger, a JSON parser and a Handler on the main looper. buildRequest chooses the test or
 * production base address from a preference flag, then appends the path and query parameters for
 * region, language, app, call source and optional location. It adds a DC-Signature header computed
 * with HMAC-SHA1.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import app.net.WeatherRequest;
import weather2.NetworkUtils;
import app.util.LocaleUtils;
import app.util.SystemUtils;
import app.weather.JsonParser;
import app.weather.WeatherUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class WeatherApiClient {

    /**
     * Shared logger; the callbacks and save tasks all log through WeatherApiClient.LOG.
     */
    public static final Logger2 LOG = Logger2.forClass(WeatherApiClient.class);

    @NonNull
    public final JsonParser json = new JsonParser();

    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    public final OkHttpClient httpClient;

    public WeatherApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 10 seconds; a timeout reaches a callback as
        // an IOException.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        this.httpClient = new OkHttpClient(builder);
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first accessed, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder  {
        @NonNull
        public static final WeatherApiClient INSTANCE = new WeatherApiClient();
    }

    @NonNull
    public Call buildRequest(@NonNull Context context, @NonNull WeatherRequest request, @NonNull String path) {
        String apiServer;
        // The flag is read on every call, so a change takes effect from the next request.
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        boolean isTestServerEnabled = sharedPreferences == null ? false : sharedPreferences.getBoolean("is_test_server_enabled", false);
        if (isTestServerEnabled) {
            apiServer = "https://weather-api-dev.example/api/v1/weather/";
        } else {
            apiServer = "https://weather-api.example/api/v1/weather/";
        }

        String fullUrl = apiServer.concat(path);
        // Query values are added through Uri.Builder, which percent-encodes them.
        Uri.Builder builder = Uri.parse(fullUrl).buildUpon();
        builder.appendQueryParameter("region", SystemUtils.getCountryCode(context))
                .appendQueryParameter("language", LocaleUtils.getLocale().getLanguage())
                .appendQueryParameter("package_name", WeatherUtils.getManager().appConfig.packageName);
        builder.appendQueryParameter("version_code", WeatherUtils.getManager().appConfig.versionCode);

        String callSource = request.callSource;
        builder.appendQueryParameter("call_location", callSource);
        GeoRequestParamInfo locationInfo = request.location;
        // lon and lat are sent only when the request carries a location.
        if (locationInfo != null) {
            builder.appendQueryParameter("lon", locationInfo.longitude).appendQueryParameter("lat", locationInfo.latitude);
        }
        builder.appendQueryParameter("lib_version", "v1.2.01");
        String url = builder.build().toString();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        // Signature: parameters sorted by key, concatenated as key + value, signed with HMAC-SHA1
        Map map = Collections.EMPTY_MAP;
        ArrayList list = new ArrayList(map.entrySet());
        Collections.sort(list, new EntryKeyComparator());
        // The key is Base64-decoded with flag 0, the default mode, and its bytes taken as UTF-8
        // for the HMAC key.
        String signingKey = new String(Base64.decode("QzRyeWdVVDFIS1RvQlBLcDVWM3ppUUw4ZDFzNWt1WUc=", 0));
        StringBuilder signSource = new StringBuilder();
        // For entries {b=2, a=1} the sorted loop builds a1b2; null entries are skipped.
        for (Object o : list) {
            Map.Entry entry = (Map.Entry) o;
            if (entry == null) {
                continue;
            }
            signSource.append((String) entry.getKey());
            signSource.append((String) entry.getValue());
        }
        Charset charset = StandardCharsets.UTF_8;
        String content = new String(signSource.toString().getBytes(), charset);
        SecretKeySpec keySpec = new SecretKeySpec(signingKey.getBytes(charset), "HmacSHA1");
        String signHeaderValue;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(keySpec);
            // The HMAC-SHA1 result is 20 bytes, which NetworkUtils.toHexString turns into the
            // header text.
            signHeaderValue = NetworkUtils.toHexString(mac.doFinal(content.getBytes(charset)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            NetworkUtils.LOG.error("getSHA1EncryptedString: " + e.getMessage(), null);
            signHeaderValue = "";
        }
        requestBuilder.addHeader("DC-Signature", signHeaderValue);

        Request okRequest = requestBuilder.build();
        // newCall only creates the Call; nothing is sent until the caller runs execute or enqueue.
        return httpClient.newCall(okRequest);
    }
}
