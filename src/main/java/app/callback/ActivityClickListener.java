/*
 * Dispatches a view click to one of three behaviours, chosen by the action code fixed at
 * construction. Each behaviour casts the stored KeyEvent.Callback to the type it needs. Action 0
 * closes an AllVideosInDeviceActivity, and action 1 runs the account step of a FeedbackActivity.
 * Every other code treats the target as a VideoBottomBarView and resumes playback through its
 * listener chain. If the target and the code do not match, the click fails with a
 * ClassCastException.
 */
package app.callback;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;

import one.browser.video.downloader.web.navigation.R;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Every value other than 0 and 1 falls to the default branch.
     */
    public final int action;
    /**
     * Typed as KeyEvent.Callback because both activities and views implement it, so one field can
     * hold either; each branch casts it back.
     */
    public final KeyEvent.Callback target;


    public ActivityClickListener(KeyEvent.Callback callback, int i) {
        this.action = i;
        this.target = callback;
    }

    @Override 
    public final void onClick(View view) {
        int i = this.action;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                AllVideosInDeviceActivity allVideosInDeviceActivity = (AllVideosInDeviceActivity) callback;
                allVideosInDeviceActivity.finish();
                return;
            case 1:
                FeedbackActivity activity = (FeedbackActivity) callback;
                // The seven-argument newChooseAccountIntent
                // overload exists only from API 26, so older devices skip the account picker.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) == ConnectionResult.SUCCESS && Build.VERSION.SDK_INT >= 26) {
                    // Only Google and legacy IMAP account types are offered, and the explanation
                    // string replaces the picker's description text.
                    Intent newChooseAccountIntent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google", "com.google.android.legacyimap"}, activity.getString(R.string.text_permission_explain_request_account), null, null, null);
                    // The chosen account comes back through the activity's registered launcher,
                    // not through this listener.
                    activity.intentLauncher.launch(newChooseAccountIntent);
                }
                // Runs whether or not the picker was launched, so the submit state and keyboard
                // are refreshed on every tap.
                activity.updateSubmitButtonState();
                activity.hideKeyboardAndSetInsets();
                return;
            default:
                // The bottom-bar listener and the control listener may each be unset, and a null
                // at either hop makes the click do nothing.
                VideoBottomBarView.BottomBarListener bottomBarListener = ((VideoBottomBarView) callback).listener;
                if (bottomBarListener != null) {
                    FullScreenVideoWidgetController fullScreenVideoWidgetController = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) bottomBarListener).controller;
                    ControlsHandler controlListener = fullScreenVideoWidgetController.playerListener;
                    if (controlListener != null) {
                        CastPlayPresenter.SeekListener seekListener = (CastPlayPresenter.SeekListener) controlListener;
                        // Playback resumes as a user step, as app.ui.ViewClickListener kind 20
                        // pauses it.
                        seekListener.presenter.resume(true, true);
                    }
                }
                return;
        }
    }
}
