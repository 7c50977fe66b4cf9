/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig;

/** A fetch refused because fetches are throttled until the given time; the server is never reached, so none is thrown. */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttledEndTimeInMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttledEndTimeInMillis) {
        super("Fetch was throttled.");
        this.throttledEndTimeInMillis = throttledEndTimeInMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttledEndTimeInMillis;
    }
}
