/*
 * Forwards each Google API client connection failure result, unchanged, to a static handler; it
 * keeps no state.
 */
package app.dispatch4;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.e6_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final void onConnectionFailed(ConnectionResult result) {
        e6_2.a(result);
    }
}
