/* Stand-in for Firebase common (com.google.firebase:firebase-common), which no reachable registry serves. */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Records the days on which the app ran, for the Firebase SDKs that want them. Only the constructor
 * that the program's holder calls; no Firebase server is reached, so nothing is recorded or sent.
 */
public class DefaultHeartBeatController {
    public DefaultHeartBeatController(Context context, String persistenceKey,
                                      Set<HeartBeatConsumer> consumers,
                                      Provider<?> userAgentProvider, Executor backgroundExecutor) {
    }
}
