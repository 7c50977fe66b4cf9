/*
 * Handles the OkHttp result of a today-weather request and reports every failure to a
 * ResponseErrorHandler on the main looper. A 2xx body with code 200000 is parsed into
 * TodayWeatherResponseInfo and handed to TodayWeatherSaveTask. I/O errors reach onResponseError
 * with the original exception, a null body or another code with a WeatherException naming the
 * cause, and a non-2xx status through CallbackTask.
 */
package weather;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorHandler;
import com.welvelix.common.weathercore.data.model.TodayWeatherResponseInfo;

import java.io.IOException;

import weather.WeatherException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.io.IoUtils;
import app.weather.JsonParser;

public final class TodayWeatherCallback implements Callback {

    public final WeatherApiClient client;

    /**
     * Every failure reaches it as an exception through onResponseError; success data goes through
     * TodayWeatherSaveTask.
     */
    public final ResponseErrorHandler listener;

    /**
     * Context for the SharedPreferences the save task writes.
     */
    public final Context context;

    public TodayWeatherCallback(WeatherApiClient client, ResponseErrorHandler listener, Context context) {
        this.client = client;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        WeatherApiClient.LOG.error("requestCombinedWeather error: " + e.getMessage(), null);
        // The lambda captures e, so the handler receives the same IOException, on the main looper.
        client.mainHandler.post(() -> listener.onResponseError(e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The response is closed whether handling returns or throws. A body that cannot be read
        // is reported as a failed call, as OkHttp does not call onFailure after onResponse.
        try {
            handleResponse(response);
        } catch (IOException e) {
            onFailure(call, e);
        } finally {
            IoUtils.closeQuietly(response);
        }
    }

    public void handleResponse(@NonNull Response response) throws IOException {
        WeatherApiClient.LOG.debug("requestCombinedWeather response enter");

        // Only HTTP 200 to 299 is parsed; other statuses go to the logging branch below.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                WeatherApiClient.LOG.debug("response body is null");
                client.mainHandler.post(() -> listener.onResponseError(new WeatherException("response body is null")));
                return;
            }

            // Reading the body can throw IOException, which onResponse reports through onFailure.
            String bodyStr = body.string();
            int responseCode = JsonParser.getResponseCode(bodyStr);
            // Any code other than exactly 200000 is reported as a WeatherException with the
            // message "parse response code failed".
            if (responseCode != 200000) {
                WeatherApiClient.LOG.debug("parse response code failed");
                client.mainHandler.post(() -> listener.onResponseError(new WeatherException("parse response code failed")));
                return;
            }

            // A null result or null data is checked in TodayWeatherSaveTask, which reports it
            // through onResponseError.
            TodayWeatherResponseInfo responseInfo = client.json.fromJson(TodayWeatherResponseInfo.class, bodyStr);
            client.mainHandler.post(new TodayWeatherSaveTask(this, responseInfo, context, listener));
            return;
        }

        WeatherApiClient.LOG.error("response failure ==> code: " + response.code(), null);

        ResponseBody body = response.body();
        if (body != null) {
            String bodyStr = body.string();
            int responseCode = JsonParser.getResponseCode(bodyStr);
            String responseMessage = JsonParser.getResponseMessage(bodyStr);

            WeatherApiClient.LOG.error("response failure ==>data code: " + responseCode + ", msg: " + responseMessage, null);
        }

        // CallbackTask type 0 passes a WeatherException reading "response failure"; the HTTP
        // status and server code appear only in the log lines above.
        client.mainHandler.post(new CallbackTask(listener, 0));
    }
}
