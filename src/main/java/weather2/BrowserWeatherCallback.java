/*
 * Handles the asynchronous OkHttp result of a weather request and reports the outcome to a
 * ResponseErrorCallback on the main thread. Each branch ends by posting one runnable to the
 * owner's main-looper handler. Transport errors and unreadable bodies go through onFailure. An
 * HTTP error, a missing body and a JSON data code other than 200000 each post their own runnable.
 * Only a body whose data code is 200000 is parsed with the owner's parser into a
 * TodayWeatherResponseInfo, which is posted together with this callback, the context and the
 * listener.
 */
package weather2;

import app.dispatch4.TaskRunnable4;

import app.callback.StringUtils;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback;
import com.welvelix.common.weathercore.data.model.TodayWeatherResponseInfo;

import ui.listeners.ActionRunnable;

import io.bidmachine.v_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.lifecycle2.Logger2;

import app.weather.JsonParser;


public final class BrowserWeatherCallback implements Callback {
    /**
     * Supplies the main-looper handler that results are posted to and the parser used for
     * successful bodies.
     */
    public final WeatherApiClient owner;
    public final ResponseErrorCallback listener;
    /**
     * No error path uses this; it is only passed along with the parsed result on success.
     */
    public final Context context;

    public BrowserWeatherCallback(WeatherApiClient owner, ResponseErrorCallback listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call httpCall, @NonNull IOException iOException) {
        WeatherApiClient.LOG.error("requestCombinedWeather error: " + iOException.getMessage(), null);
        // OkHttp calls this on one of its own threads, so the error reaches the listener only
        // through a runnable posted to the main looper.
        owner.handler.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2(5, listener, iOException));
    }

    @Override
    public final void onResponse(@NonNull Call httpCall, @NonNull Response httpResponse) throws IOException {
        Logger2 logger2 = WeatherApiClient.LOG;
        logger2.debug("requestCombinedWeather response enter");
        // Success here only means an HTTP status from 200 to 299; the service's own data code
        // inside the body is checked separately below.
        boolean isSuccessful = httpResponse.isSuccessful();
        ResponseErrorCallback responseErrorListener = listener;
        WeatherApiClient weatherApiClient = owner;
        if (!isSuccessful) {
            logger2.error("response failure ==> code: " + httpResponse.code(), null);
            ResponseBody errorBody = httpResponse.body();
            if (errorBody != null) {
                String errorJson;
                try {
                    errorJson = errorBody.string();
                } catch (IOException e) {
                    // OkHttp does not call onFailure after onResponse, so a body that cannot be
                    // read is reported here as a failed call.
                    onFailure(httpCall, e);
                    return;
                }
                // The error body is parsed only for the log; the runnable posted afterwards
                // receives neither the code nor the message.
                int dataCode = JsonParser.getResponseCode(errorJson);
                String message = JsonParser.getResponseMessage(errorJson);
                logger2.error(StringUtils.buildMessage(dataCode, "response failure ==>data code: ", ", msg: ", message), null);
            }
            weatherApiClient.handler.post(new com.vungle.ads.internal.a_2(responseErrorListener, 25));
            return;
        }
        ResponseBody responseBody = httpResponse.body();
        if (responseBody == null) {
            logger2.debug("response body is null");
            weatherApiClient.handler.post(new ActionRunnable(responseErrorListener, 13));
            return;
        }
        String json;
        try {
            // string() reads the whole body into memory and closes it, so the body cannot be read
            // a second time.
            json = responseBody.string();
        } catch (IOException e) {
            onFailure(httpCall, e);
            return;
        }
        int dataCode = JsonParser.getResponseCode(json);
        Handler handler = weatherApiClient.handler;
        // A 2xx response can still carry a failing data code in its JSON, and only 200000 leads on
        // to parsing.
        if (dataCode != 200000) {
            logger2.debug("parse response code failed");
            handler.post(new v_2(responseErrorListener, 9));
            return;
        }
        TodayWeatherResponseInfo todayWeatherResponseInfo = weatherApiClient.parser.fromJson(TodayWeatherResponseInfo.class, json);
        handler.post(new TaskRunnable4(this, todayWeatherResponseInfo, context, responseErrorListener, 7));
    }
}
