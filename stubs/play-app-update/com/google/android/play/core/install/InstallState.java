// Stand-in for Google Play In-App Updates (com.google.android.play:app-update), which no reachable
// registry serves. Only the members that the program calls; there is no Play Store here, so no
// update is ever found or installed.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
