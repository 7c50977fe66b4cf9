// Stand-in for Google Play services (play-services-base), which no reachable registry serves.
package com.google.android.gms.common;

/** Google Play services are not on this device; the stand-ins throw this where a service is asked for. */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
