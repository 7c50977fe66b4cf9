package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;
import app.prefs.BrowserPrefs;

/**
 * Opens a downloaded file with the viewer intent that was built for it, once the interstitial step
 * is over.
 */
public final class OpenFileRunnable implements Runnable {
    public final DownloadedListFragment fragment;
    public final boolean startFromSdkIntroduction;
    public final Intent intent;
    public final String mimeType;

    public OpenFileRunnable(DownloadedListFragment fragment, boolean startFromSdkIntroduction, Intent intent, String mimeType) {
        this.fragment = fragment;
        this.startFromSdkIntroduction = startFromSdkIntroduction;
        this.intent = intent;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        // A file from the guide page starts directly and is not counted. Otherwise the preview
        // count rises before the launch, and a missing viewer is only logged.
        if (startFromSdkIntroduction) {
            fragment.startActivity(intent);
        } else {
            try {
                BrowserPrefs.incrementFunctionUseCount(fragment.getActivity(), "file_preview_count");
                fragment.settingsLauncher.launch(intent);
            } catch (ActivityNotFoundException e) {
                DownloadedListFragment.LOG.error(null, e);
            }
        }
        // The open_file event is sent on both paths, even after a failed launch.
        Map<String, Object> params = new HashMap<>();
        params.put("mimeType", mimeType);
        EventTracker.getInstance().trackEvent("open_file", params);
    }
}
