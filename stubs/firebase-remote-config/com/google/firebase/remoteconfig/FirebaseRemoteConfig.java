/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One namespace of Remote Config. The program sets its settings and defaults through the fields
 * below, as the library's own methods do. The Remote Config server is never reached: every fetch
 * fails, so only the defaults apply.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public final Context context;
    /** The background executor that settings are applied on; its thread never keeps the process alive. */
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseRemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    /** Filled only by an activation, which never happens here: no fetch succeeds. */
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    public final ConfigGetParameterHandler parameterHandler =
            new ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache);

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The value from the activated configs, else the default, else "". */
    public String getString(String key) {
        return parameterHandler.getValue(key).asString();
    }

    /** Nothing has ever been fetched, so there is nothing newer to activate: false, as the library gives then. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Fails at once: no Remote Config server can be reached, so nothing is fetched or activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("The Remote Config server can't be reached."));
    }
}
