package io.bidmachine.iab.mraid;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;

import app.media2.BrowserTrackHelper;
import app.media2.UiUtils;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code (not a BidMachine class): SetAsDefaultActivity's result
 * callback for the default-browser request, as app.fileops.DefaultAppRequestHandler is for
 * SetAsDefaultOnlyDialogActivity. Whether the app is now the default browser decides, not the
 * result code: if it is, success is tracked and shown and the screen closes; a result
 * within 500 ms of the request means the system dialog was not shown, so the default-apps settings
 * open instead; otherwise the failure is shown.
 */
public final class c_2 implements ActivityResultCallback<ActivityResult> {
    public final SetAsDefaultActivity activity;

    public c_2(SetAsDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SetAsDefaultActivity activity = this.activity;
        SetAsDefaultActivity.LOG.log("Set as default browser, activity result:" + result.getResultCode());
        if (UiUtils.isSelfDefaultBrowser(activity)) {
            if (!TextUtils.isEmpty(activity.source)) {
                BrowserTrackHelper.sendSetDefaultBrowserSuccessEvent(activity.source);
            }
            Toast.makeText(activity, activity.getString(R.string.set_as_default_browser_success), Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        }
        if (SystemClock.elapsedRealtime() - activity.lastPromptTime < 500) {
            activity.defaultBrowserLauncher.launch(new Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.set_as_default_browser_failed), Toast.LENGTH_LONG).show();
    }
}
