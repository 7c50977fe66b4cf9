// Stand-in for Google Play services (play-services-base), which no reachable registry serves.
package com.google.android.gms.common.api;

/** A failed Play services call, carrying its status; the message is "code: status message". */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }
}
