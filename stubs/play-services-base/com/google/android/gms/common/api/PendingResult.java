// Stand-in for Google Play services (play-services-base), which no reachable registry serves.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
