/* Stand-in for Google Play services base (com.google.android.gms:play-services-base and -basement), which no reachable registry serves. */
package com.google.android.gms.common;

/** Play services are not installed here, so every availability check answers SERVICE_MISSING. */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }
}
