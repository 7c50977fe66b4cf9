// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api), which no
// reachable registry serves. Only the listener type that the program's holder implements; no client
// is ever built, so no connection fails or succeeds.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
