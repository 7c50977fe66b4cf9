/*
 * Immutable pair of non-null longitude and latitude strings, kept as text exactly as given, with a
 * toString that prints both values quoted.
 */
package weather2;

import app.callback.StringUtils;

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

    @Override
    @NonNull
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("GeoRequestParamInfo{longitude='").append(this.longitude).append("', latitude='"), this.latitude, "'}");
    }
}
