/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/** Keeps the settings in memory. */
public class ConfigMetadataClient {
    private long fetchTimeoutInSeconds = 60L;
    private long minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        fetchTimeoutInSeconds = settings.getFetchTimeoutInSeconds();
        minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
    }

    public synchronized long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    public synchronized long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }
}
