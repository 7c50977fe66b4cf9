package weatherapi;

import androidx.annotation.Nullable;

import weather.GeoRequestParamInfo;

/**
 * What a weather call asks for: the location, or null for none (the call then carries no query
 * parameters).
 */
public final class WeatherRequest {
    @Nullable
    public final GeoRequestParamInfo geoInfo;

    public WeatherRequest(@Nullable GeoRequestParamInfo geoInfo) {
        this.geoInfo = geoInfo;
    }
}
