/*
 * Holds one non-null OkHttp Call in a final field.
 */
package weather2;

import androidx.annotation.NonNull;

import okhttp3.Call;

public final class WeatherCallHolder {
    @NonNull
    public final Call call;

    public WeatherCallHolder(@NonNull Call call) {
        this.call = call;
    }
}
