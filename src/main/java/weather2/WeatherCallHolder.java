package weather2;

import androidx.annotation.NonNull;

import httpcall.RealHttpCall;
import httpclient.HttpCall;

/**
 * Holds one built call and exposes it through the HttpCall interface type.
 */
public final class WeatherCallHolder {
    @NonNull
    public final HttpCall call;

    public WeatherCallHolder(@NonNull RealHttpCall call) {
        this.call = call;
    }
}
