package io.bidmachine.media3.common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.videolist.MediaSelectFragment;
import app.prefs.BrowserPrefs;

/**
 * Holder of the program's own code (not a BidMachine class): MediaSelectFragment's result callback
 * for BatteryPermissionActivity. The battery prompt counts as shown, so it is not offered again,
 * and the pre-download prompts go on from the top.
 */
public final class BatteryPermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MediaSelectFragment fragment;

    public BatteryPermissionResultCallback(MediaSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MediaSelectFragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        BrowserPrefs.prefs.putBoolean(fragment.getContext(), "has_auto_shown_battery_permission_prompt", true);
        fragment.checkPermissionsAndDownload();
    }
}
