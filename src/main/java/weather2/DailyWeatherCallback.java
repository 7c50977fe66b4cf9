/*
 * Receives the OkHttp result of the daily forecast request and reports it to a
 * WeatherDailyForecastActivity.ForecastCallback on the main thread. It checks three things in
 * order: the HTTP status, the presence of a body, and the JSON data code. At the first check that
 * fails, it posts one runnable to the owner's main-looper handler. A body with data code 200000 is
 * parsed with the owner's parser into DailyWeatherResponseInfo and posted with this object, the
 * context and the listener. Unlike BrowserWeatherCallback, an IOException while reading a body
 * here propagates out of onResponse instead of being passed to onFailure.
 */
package weather2;

import app.callback.StringUtils;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ironsource.M_2;
import com.welvelix.common.weathercore.data.model.DailyWeatherResponseInfo;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import app.dispatch4.DeferredRunnable;

import app.ui.drawable.DispatchRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.lifecycle2.Logger2;

import app.weather.JsonParser;

import weatherapi.DailyForecastListener;

public final class DailyWeatherCallback implements Callback {
    public final WeatherApiClient owner;
    /**
     * Declared as DailyForecastListener, but the constructor only ever assigns a ForecastCallback.
     * That is why every cast back to ForecastCallback below succeeds.
     */
    public final DailyForecastListener listener;
    /**
     * Used only by the success branch, which hands it on with the parsed result.
     */
    public final Context context;

    public DailyWeatherCallback(WeatherApiClient owner, WeatherDailyForecastActivity.ForecastCallback listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call httpCall, @NonNull IOException iOException) {
        WeatherApiClient.LOG.error("requestDailyWeather error: " + iOException.getMessage(), null);
        // This runs on an OkHttp thread, so the listener is reached only through the main-looper
        // handler.
        owner.handler.post(new io.bidmachine.media3.exoplayer.audio.c_2(12, (WeatherDailyForecastActivity.ForecastCallback) listener, iOException));
    }

    @Override
    public final void onResponse(@NonNull Call httpCall, @NonNull Response httpResponse) throws IOException {
        Logger2 logger2 = WeatherApiClient.LOG;
        logger2.debug("requestDailyWeather response enter");
        boolean isSuccessful = httpResponse.isSuccessful();
        DailyForecastListener dailyForecastListener = listener;
        WeatherApiClient weatherApiClient = owner;
        if (isSuccessful) {
            ResponseBody responseBody = httpResponse.body();
            if (responseBody == null) {
                logger2.debug("response body is null");
                weatherApiClient.handler.post(new DispatchRunnable((WeatherDailyForecastActivity.ForecastCallback) dailyForecastListener, 11));
                return;
            }
            // Reads and closes the whole body in one go, so it cannot be read again.
            String json = responseBody.string();
            int dataCode = JsonParser.getResponseCode(json);
            Handler handler = weatherApiClient.handler;
            // A 2xx status alone is not enough; the JSON must also carry data code 200000.
            if (dataCode != 200000) {
                logger2.debug("parse response code failed");
                handler.post(new com.unity3d.services.ads.a_2((WeatherDailyForecastActivity.ForecastCallback) dailyForecastListener, 19));
                return;
            } else {
                DailyWeatherResponseInfo dailyWeatherResponseInfo = (DailyWeatherResponseInfo) weatherApiClient.parser.fromJson(DailyWeatherResponseInfo.class, json);
                handler.post(new DeferredRunnable(this, dailyWeatherResponseInfo, context, (WeatherDailyForecastActivity.ForecastCallback) dailyForecastListener, 4));
                return;
            }
        }
        logger2.error("response failure ==> code: " + httpResponse.code(), null);
        ResponseBody errorBody = httpResponse.body();
        if (errorBody != null) {
            // The error body is read only to log its data code and message; the runnable posted
            // below gets neither.
            String errorJson = errorBody.string();
            int dataCode = JsonParser.getResponseCode(errorJson);
            String message = JsonParser.getResponseMessage(errorJson);
            logger2.error(StringUtils.buildMessage(dataCode, "response failure ==>data code: ", ", msg: ", message), null);
        }
        weatherApiClient.handler.post(new M_2((WeatherDailyForecastActivity.ForecastCallback) dailyForecastListener, 24));
    }
}
