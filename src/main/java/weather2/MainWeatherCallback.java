/*
 * Receives the OkHttp result of the combined weather request and reports it to a
 * WeatherMainActivity.CombinedWeatherCallback on the main thread. It checks the HTTP status, then
 * the presence of a body, then the JSON data code. At the first failed check it posts a single
 * runnable to the owner's main-looper handler. When the data code is 200000, the body is parsed
 * with the owner's parser into CombinedWeatherResponseInfo. The result is wrapped with this
 * object, the context and the listener in a BackgroundTaskRunner and posted.
 */
package weather2;

import app.callback.StringUtils;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ironsource.F_2;
import com.ironsource.P_2;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import app.cloud.BackgroundTaskRunner;

import io.bidmachine.media3.exoplayer.audio.j_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.lifecycle2.Logger2;

import app.weather.JsonParser;

import weatherapi.WeatherMainListener;

public final class MainWeatherCallback implements Callback {
    public final WeatherApiClient owner;
    /**
     * Typed as WeatherMainListener, but it is set only from a CombinedWeatherCallback in the
     * constructor, so the casts back to that type in each branch cannot fail.
     */
    public final WeatherMainListener listener;
    /**
     * Only forwarded to the success runnable; no failure branch uses it.
     */
    public final Context context;

    public MainWeatherCallback(WeatherApiClient owner, WeatherMainActivity.CombinedWeatherCallback listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call httpCall, @NonNull IOException iOException) {
        WeatherApiClient.LOG.error("requestCombinedWeather error: " + iOException.getMessage(), null);
        // OkHttp invokes this off the main thread, so the listener is only reached through a
        // posted runnable.
        owner.handler.post(new j_2(9, (WeatherMainActivity.CombinedWeatherCallback) listener, iOException));
    }

    @Override
    public final void onResponse(@NonNull Call httpCall, @NonNull Response httpResponse) throws IOException {
        Logger2 logger2 = WeatherApiClient.LOG;
        logger2.debug("requestCombinedWeather response enter");
        boolean isSuccessful = httpResponse.isSuccessful();
        WeatherMainListener weatherMainListener = listener;
        WeatherApiClient weatherApiClient = owner;
        if (isSuccessful) {
            ResponseBody responseBody = httpResponse.body();
            if (responseBody == null) {
                logger2.debug("response body is null");
                weatherApiClient.handler.post(new F_2((WeatherMainActivity.CombinedWeatherCallback) weatherMainListener, 22));
                return;
            }
            // string() loads and closes the body; an IOException here leaves onResponse instead of
            // going to onFailure.
            String json = responseBody.string();
            int dataCode = JsonParser.getResponseCode(json);
            Handler handler = weatherApiClient.handler;
            // A 2xx status is not enough on its own; the JSON data code must be exactly 200000.
            if (dataCode != 200000) {
                logger2.debug("parse response code failed");
                handler.post(new P_2((WeatherMainActivity.CombinedWeatherCallback) weatherMainListener, 20));
                return;
            } else {
                CombinedWeatherResponseInfo combinedWeatherResponseInfo = (CombinedWeatherResponseInfo) weatherApiClient.parser.fromJson(CombinedWeatherResponseInfo.class, json);
                handler.post(new BackgroundTaskRunner(this, combinedWeatherResponseInfo, context, (WeatherMainActivity.CombinedWeatherCallback) weatherMainListener, 6));
                return;
            }
        }
        logger2.error("response failure ==> code: " + httpResponse.code(), null);
        ResponseBody errorBody = httpResponse.body();
        if (errorBody != null) {
            // The error body is read only so its data code and message can be logged; the runnable
            // posted below receives neither.
            String errorJson = errorBody.string();
            int dataCode = JsonParser.getResponseCode(errorJson);
            String message = JsonParser.getResponseMessage(errorJson);
            logger2.error(StringUtils.buildMessage(dataCode, "response failure ==>data code: ", ", msg: ", message), null);
        }
        weatherApiClient.handler.post(new io.bidmachine.rendering.ad.fullscreen.a_2((WeatherMainActivity.CombinedWeatherCallback) weatherMainListener, 7));
    }
}
