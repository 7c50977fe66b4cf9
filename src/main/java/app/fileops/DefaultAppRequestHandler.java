/*
 * Serves two roles for the host object it is given. As an activity result listener, it handles the
 * set-as-default-browser request. As a dialog listener, its click opens the system document-tree
 * picker with request code 1. On a result, it checks whether this app is now the default browser;
 * if so, it sends a success event when a source is set, shows a success toast and finishes the
 * activity. Otherwise, a very quick result opens the default-apps settings screen, and a slower
 * one shows a failure toast.
 */
package app.fileops;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import dialogs.Dialog2;

import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;
import app.media2.UiUtils;

import com.sollevik.feature.browser.ui.activity.SetAsDefaultOnlyDialogActivity;

import app.result.ActivityResultListener;

import one.browser.video.downloader.web.navigation.R;

public final class DefaultAppRequestHandler implements Dialog2.DialogListener, ActivityResultListener {

    /**
     * Cast to SetAsDefaultOnlyDialogActivity for results and to Activity for clicks, so the object
     * must match the type needed by the call made.
     */
    public final Object activity;

    public DefaultAppRequestHandler(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        final SetAsDefaultOnlyDialogActivity activity = (SetAsDefaultOnlyDialogActivity) this.activity;
        final ActivityResult result = (ActivityResult) o;
        final Logger2 logger = SetAsDefaultOnlyDialogActivity.LOG;

        logger.log("Set as default browser, activity result:" + result.getResultCode() + ", data:" + result.getData());
        if (UiUtils.isSelfDefaultBrowser(activity)) {
            if (!TextUtils.isEmpty(activity.source)) {
                BrowserTrackHelper.getInstance();
                BrowserTrackHelper.sendSetDefaultBrowserSuccessEvent(activity.source);
            }
            Toast.makeText(activity, activity.getString(R.string.set_as_default_browser_success), Toast.LENGTH_LONG).show();
            activity.finish();
            logger.log("Default browser granted");
            return;
        }

        // An almost immediate result means the system dialog was not shown; fall back to the settings screen.
        long intervalWithLastShow = SystemClock.elapsedRealtime() - activity.lastShowTime;
        logger.debug("Default browser not granted, interval:" + intervalWithLastShow);
        // Example: a lastShowTime of 10000 and a current time of 10300 give 300, so the settings
        // screen opens; a current time of 10800 gives 800, and the failure toast shows.
        if (intervalWithLastShow < 500) {
            logger.log("Has chosen \"Not Show Again\", start backup authorized");
            activity.defaultBrowserLauncher.launch(new Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
            return;
        }

        Toast.makeText(activity, activity.getString(R.string.set_as_default_browser_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(Dialog2 dialog) {
        ((Activity) activity).startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 1);
    }
}
