/*
 * Handles the OkHttp result of a combined weather request and hands every outcome to the main
 * looper through client.mainHandler. A 2xx body whose code field is 200000 is parsed into a
 * CombinedWeatherResponseInfo and passed to a CombinedWeatherSaveTask, which saves it and informs
 * the listener. Network errors, a null body, any other code and a non-2xx status each post a
 * different runnable for the listener instead.
 */
package weather;

import androidx.annotation.NonNull;

import com.applovin.impl.e9_2;
import com.applovin.impl.WeatherResponseFailureNotifier;
import com.facebook.internal.WeatherEmptyBodyNotifier;
import com.ironsource.ti_2;
import com.welvelix.common.weathercore.data.model.CombinedWeatherResponseInfo;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.io.IoUtils;
import app.weather.JsonParser;

public final class CombinedWeatherCallback implements Callback {

    /**
     * Supplies the main-thread handler and the JSON parser; CombinedWeatherSaveTask reaches the
     * client back through this field.
     */
    public final WeatherApiClient client;

    /**
     * Passed on to the save task, which uses it as the Context for its SharedPreferences writes.
     */
    public final WeatherMainActivity activity;

    public final WeatherMainActivity.WeatherLoadListener listener;

    public CombinedWeatherCallback(WeatherApiClient client, WeatherMainActivity.WeatherLoadListener listener, WeatherMainActivity activity) {
        this.client = client;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        WeatherApiClient.LOG.error("requestCombinedWeather error: " + e.getMessage(), null);
        // The runnable carries code 4, the listener and the original exception to the main looper.
        client.mainHandler.post(new ti_2(4, listener,  e));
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

        // isSuccessful holds only for HTTP status 200 to 299; any other status takes the logging
        // branch below, whatever the body holds.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                WeatherApiClient.LOG.debug("response body is null");
                client.mainHandler.post(new WeatherEmptyBodyNotifier(listener, 1));
                return;
            }

            // string() reads the whole body and can throw IOException, which onResponse turns into
            // an onFailure call. The same string is parsed twice: once for the code, then in full.
            String bodyStr = body.string();
            int responseCode = JsonParser.getResponseCode(bodyStr);
            // Only a code of exactly 200000 counts as success; any other value posts a failure
            // runnable with code 1.
            if (responseCode != 200000) {
                WeatherApiClient.LOG.debug("parse response code failed");
                client.mainHandler.post(new e9_2(listener, 1));
                return;
            }

            // The result may be null or have null data; CombinedWeatherSaveTask checks both and
            // calls onLoadFailed.
            CombinedWeatherResponseInfo responseInfo = client.json.fromJson(CombinedWeatherResponseInfo.class, bodyStr);

            client.mainHandler.post(new CombinedWeatherSaveTask(this, responseInfo, activity, listener));
            return;
        }

        // On a non-2xx status the body, if present, is read only to log its code and message, then
        // a failure runnable with code 3 is posted.
        WeatherApiClient.LOG.error("response failure ==> code: " + response.code(), null);

        ResponseBody body = response.body();
        if (body != null) {
            String bodyStr = body.string();
            int responseCode = JsonParser.getResponseCode(bodyStr);
            String responseMessage = JsonParser.getResponseMessage(bodyStr);

            WeatherApiClient.LOG.error("response failure ==>data code: " + responseCode + ", msg: " + responseMessage, null);
        }
        client.mainHandler.post(new WeatherResponseFailureNotifier(listener, 3));
    }
}
