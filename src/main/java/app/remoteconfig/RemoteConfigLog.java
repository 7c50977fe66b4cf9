/*
 * Holds one shared logger tagged FirebaseRemoteConfigProvider for the remote config classes.
 */
package app.remoteconfig;

import app.lifecycle2.Logger2;

public final class RemoteConfigLog {

    public static final Logger2 LOG;

    static {
        LOG = new Logger2("FirebaseRemoteConfigProvider");
    }
}
