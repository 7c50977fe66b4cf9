package app.download.ui;

import android.view.View;

/**
 * Deferred step of DownloadingListFragment.checkBatteryPermission: shows the battery banner while
 * the app is not exempt from battery optimizations, and hides it once it is.
 */
public final class Builder implements Runnable {
    public final DownloadingListFragment fragment;
    public final boolean unrestricted;

    public Builder(DownloadingListFragment fragment, boolean unrestricted) {
        this.fragment = fragment;
        this.unrestricted = unrestricted;
    }

    @Override
    public final void run() {
        fragment.batteryPermissionLayout.setVisibility(unrestricted ? View.GONE : View.VISIBLE);
    }
}
