/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no reachable registry serves. */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/**
 * The library's step that applies settings to an instance (a lambda inside the real SDK), under
 * the name the program gives it: it stores them in the instance's metadata and returns null.
 */
public class SetConfigSettingsCallable implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCallable(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.frcMetadata.setConfigSettings(settings);
        return null;
    }
}
