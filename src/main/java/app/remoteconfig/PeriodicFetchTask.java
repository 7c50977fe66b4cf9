/*
 * Announces remote config readiness when it can, then starts a fetch and a repeating refresh.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Timer;

public final class PeriodicFetchTask implements Runnable {

    public PeriodicFetchTask() { }

    //// ---- EXECUTION ----

    @Override
    public final void run() {
        // Source 2 means the value came from the fetched remote config
        if (!RemoteConfigHelper.enabled || RemoteConfigHelper.firebaseConfig.parameterHandler.getValue("com_VersionId").getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            // Readiness is set only when remote config is disabled or com_VersionId already holds
            // a fetched value; otherwise ready is left as it was.
            RemoteConfigHelper.ready = true;
            RemoteConfigUpdateHandler c = RemoteConfigHelper.listener;
            if (c != null) {
                c.onReady();
            }
        }

        RemoteConfigHelper.fetchAndActivate();

        Timer timer = new Timer();
        // Each run starts a new Timer that fires every three hours (10,800,000 ms), with the first
        // run also after three hours.
        timer.schedule(new RefreshTimerTask(), 3L * 60 * 60 * 1000, 3L * 60 * 60 * 1000);
    }
}
