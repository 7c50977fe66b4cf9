/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Hands out one FirebaseRemoteConfig per namespace. */
public class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> frcNamespaceInstances = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig instance = frcNamespaceInstances.get(namespace);
        if (instance == null) {
            instance = new FirebaseRemoteConfig(context);
            frcNamespaceInstances.put(namespace, instance);
        }
        return instance;
    }
}
