/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.TimeUnit;

/** Only the default minimum interval between fetches, 12 hours. */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    private ConfigFetchHandler() {
    }
}
