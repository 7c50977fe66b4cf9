/*
 * Builds signed OkHttp calls to the weather service and holds the objects the response callbacks
 * share. These are a JSON parser, a handler on the main looper for posting results, and one
 * OkHttpClient with 10-second connect, read and write timeouts. createCall picks the base URL from
 * a stored test-server flag and appends the given path. When the request has geographic info, it
 * also adds lon, lat, region and language query parameters. Last, it adds an HMAC-SHA1 signature
 * header and returns a Call that has not been executed.
 */
package weather2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.file2.AppUtils;
import app.util.LocaleUtils;

import app.lifecycle2.Logger2;
import weather.GeoRequestParamInfo;

import weather.EntryKeyComparator;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.weather.JsonParser;

import weatherapi.WeatherRequest;

/**
 * Api Client
 */
public final class WeatherApiClient {
    public static final Logger2 LOG = Logger2.forClass(WeatherApiClient.class);

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once
     * and in a thread-safe way.
     */
    public static final class InstanceHolder {
        @NonNull
        public static final WeatherApiClient INSTANCE = new WeatherApiClient();
    }

    @NonNull
    public final JsonParser parser = new JsonParser();
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public final OkHttpClient client;

    public WeatherApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, timeUnit);
        builder.readTimeout(10L, timeUnit);
        builder.writeTimeout(10L, timeUnit);
        client = new OkHttpClient(builder);
    }

    /**
     * Create http api call
     *
     * @param context      context
     * @param weatherRequest weather request
     * @param uri          path appended to the base URL
     * @return http call
     */
    @NonNull
    public final Call createCall(@NonNull Context context, @NonNull WeatherRequest weatherRequest, @NonNull String uri) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // A missing preferences file or flag counts as false, so the production base URL is the
        // default.
        boolean testServerEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_test_server_enabled", false);
        String baseURI = testServerEnabled ? "https://weather-api-dev.example/api/v1/weather/" : "https://weather-api.example/api/v1/weather/";
        baseURI = baseURI.concat(uri);
        Uri.Builder uriBuilder = Uri.parse(baseURI).buildUpon();

        GeoRequestParamInfo geoRequestParamInfo = weatherRequest.geoInfo;
        if (geoRequestParamInfo != null) {
            // Uri.Builder percent-encodes each value; region comes from the device country code
            // and language from the current locale.
            uriBuilder.appendQueryParameter("lon", geoRequestParamInfo.longitude).appendQueryParameter("lat", geoRequestParamInfo.latitude).appendQueryParameter("region", app.util.SystemUtils.getCountryCode(context)).appendQueryParameter("language", LocaleUtils.getLocale().getLanguage());
        }
        Uri builtUri = uriBuilder.build();
        String url = builtUri.toString();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Map<String, String> params = Collections.emptyMap();

        // Signature: HMAC-SHA1 over the sorted key/value pairs, hex encoded
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        Collections.sort(entries, new EntryKeyComparator());
        String secret = new String(Base64.decode("QzBfrFmHGMJPN3LiSlXGbPKGU3lpXEh7LCTaRRd4CBo=", 0));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            if (entry == null) {
                continue;
            }
            content.append(entry.getKey());
            // Key and value are appended with no separator, so an entry lat=59 contributes
            // "lat59".
            content.append(entry.getValue());
        }
        Charset charset = StandardCharsets.UTF_8;
        // On Android the default charset is UTF-8, so this round trip through bytes leaves the
        // text unchanged.
        String data = new String(content.toString().getBytes(), charset);
        SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(charset), "HmacSHA1");
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(keySpec);
            // SHA-1 gives a 20-byte MAC, which toHexString turns into 40 lowercase hex characters.
            signature = NetworkUtils.toHexString(mac.doFinal(data.getBytes(charset)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            NetworkUtils.LOG.error("getSHA1EncryptedString: " + e.getMessage(), null);
            // If HmacSHA1 is unavailable or the key is rejected, the call is still built, with an
            // empty header value.
            signature = "";
        }
        requestBuilder.header("DC-Signature", signature);
        Request request = requestBuilder.build();
        // The Call is only created here; the caller must enqueue or execute it, for example with
        // one of the weather callbacks.
        return client.newCall(request);
    }
}
