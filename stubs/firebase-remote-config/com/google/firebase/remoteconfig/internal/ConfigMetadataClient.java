/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

/** Keeps the settings and the last fetch's status and time in memory. */
public class ConfigMetadataClient {
    private long fetchTimeoutInSeconds = 60L;
    private long minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    /** 0 no fetch yet, -1 success, 1 failure, 2 throttled, as the library numbers them. */
    private int lastFetchStatus = 0;
    private Date lastSuccessfulFetchTime = new Date(-1L);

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

    public synchronized void updateLastFetchAsSuccessfulAt(Date fetchTime) {
        lastFetchStatus = -1;
        lastSuccessfulFetchTime = fetchTime;
    }

    public synchronized void updateLastFetchAsFailed() {
        lastFetchStatus = 1;
    }

    public synchronized void updateLastFetchAsThrottled() {
        lastFetchStatus = 2;
    }
}
