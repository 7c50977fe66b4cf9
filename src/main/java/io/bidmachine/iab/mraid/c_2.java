package io.bidmachine.iab.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;

import app.media2.BrowserTrackHelper;
import app.media2.UiUtils;
import one.browser.video.downloader.web.navigation.R;
import taskresult.CardPicker;
import taskresult.ClickHandler;

/**
 * Holder of the program's own code (not a BidMachine class): SetAsDefaultActivity's result
 * callback for the default-browser request, as app.fileops.DefaultAppRequestHandler is for
 * SetAsDefaultOnlyDialogActivity. Whether the app is now the default browser decides, not the
 * result code: if it is, success is tracked and shown and the screen closes; a result
 * within 500 ms of the request means the system dialog was not shown, so the default-apps settings
 * open instead; otherwise the failure is shown. Built as new c_2(cardPicker), it is the speed test
 * card of the task result page instead.
 */
public final class c_2 implements ActivityResultCallback<ActivityResult>, ClickHandler {
    public final SetAsDefaultActivity activity;
    public final CardPicker cardPicker;

    public c_2(SetAsDefaultActivity activity) {
        this.activity = activity;
        this.cardPicker = null;
    }

    /** The speed test card of the task result page (TaskResultFragment). */
    public c_2(CardPicker cardPicker) {
        this.activity = null;
        this.cardPicker = cardPicker;
    }

    /** The speed test card's click: the network speed test opens. */
    @Override
    public final void onClick() {
        Context context = cardPicker.context;
        Intent intent = new Intent(context, PrepareNetworkSpeedTestActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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
