/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Only the default minimum interval between fetches, 12 hours. */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    /** The fetch metadata (last fetch status and time) that a fetch's outcome is recorded in. */
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();

    private ConfigFetchHandler() {
    }

    /**
     * The fetch step under the name that the merged holder app.ads.MultiCallback gives it; the
     * server is never reached, so the fetch always fails.
     */
    public Task<FetchResponse> b(Task<?> cachedConfigsTask, long minimumFetchIntervalInSeconds, Map<?, ?> customHeaders) {
        return Tasks.forException(new java.io.IOException("Remote Config server not reachable"));
    }

    /** A fetch's answer; the server is never reached, so none is made. */
    public static class FetchResponse {
    }
}
