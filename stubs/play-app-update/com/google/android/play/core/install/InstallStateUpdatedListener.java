// Stand-in for Google Play In-App Updates (com.google.android.play:app-update), which no reachable
// registry serves. Only the members that the program calls; there is no Play Store here, so no
// update is ever found or installed.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
