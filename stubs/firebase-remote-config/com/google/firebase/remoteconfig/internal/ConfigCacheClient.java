/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps one config container in memory; the real library also writes it to a file. */
public class ConfigCacheClient {
    private ConfigContainer cachedContainer;

    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        cachedContainer = configContainer;
        return Tasks.forResult(configContainer);
    }

    public synchronized ConfigContainer getBlocking() {
        return cachedContainer;
    }
}
