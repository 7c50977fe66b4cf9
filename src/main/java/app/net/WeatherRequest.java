package app.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import weather.GeoRequestParamInfo;

/**
 * What a weather call asks for (WeatherApiClient.buildRequest): the location, or null to let the
 * server place the caller, and the page that makes the call (sent as call_location).
 */
public final class WeatherRequest {
    @Nullable
    public final GeoRequestParamInfo location;

    @NonNull
    public final String callSource;

    public WeatherRequest(@Nullable GeoRequestParamInfo location, @NonNull String callSource) {
        this.location = location;
        this.callSource = callSource;
    }
}
