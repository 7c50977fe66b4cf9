/*
 * Holds a longitude and latitude as strings, which WeatherApiClient.buildRequest sends unchanged
 * as the lon and lat query parameters.
 */
package weather;

import androidx.annotation.NonNull;

public final class GeoRequestParamInfo {

    @NonNull
    public final String longitude;

    @NonNull
    public final String latitude;

    public GeoRequestParamInfo(@NonNull String longitude, @NonNull String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @NonNull
    @Override
    public String toString() {
        // Both values are quoted, e.g. GeoRequestParamInfo{longitude='1.0', latitude='2.0'}.
        return "GeoRequestParamInfo{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
