/*
 * One click listener shared by several screens. The action code fixed at construction picks a
 * branch in onClick, and that branch casts target to the type it expects, so a target of the wrong
 * type throws ClassCastException on click. Codes 0 to 5 each have their own branch, and every
 * other code goes to the ScanResultProductActivity branch.
 */
package app.vault2;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.google.android.gms.common.ConnectionResult;

import app.imageview.AdvancedImageView;

import app.preference.TwoChoicesPreference;

import choice.ChoiceClickHandler;

import com.velvotra.core.AdsManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.security.LockController;
import com.belnorex.security.VTSetSecurityActivity;

import control.Controller;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

import one.browser.video.downloader.web.navigation.R;

public final class DispatchClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * This constructor always stores action 4, whatever action is passed, so clicks always reach
     * parent.onTitleClicked.
     */
    public DispatchClickListener(TitleBar.TitleHolder parent, TitleBar.TitleMode listener, int action) {

        this.action = 4;
        this.target = parent;
    }


    public DispatchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override public final void onClick(View v) {
        // Case 4 comes after case 5 in the source; this does not change dispatch, because each
        // case ends in break.
        switch (action) {

            case 0: { // VTSetSecurityActivity
                VTSetSecurityActivity activity = (VTSetSecurityActivity) target;
                // The account chooser is launched only when Google Play services reports SUCCESS
                // and the device runs API 26 or higher, where this seven-argument
                // newChooseAccountIntent exists; otherwise the click does nothing.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) == ConnectionResult.SUCCESS
                        && Build.VERSION.SDK_INT >= 26) {
                    Intent intent =
                            AccountManager.newChooseAccountIntent(
                                    null, null, new String[]{"com.google", "com.google.android.legacyimap"},
                                    activity.getString(R.string.choose_account), null, null, null);
                    activity.activityLauncher.launch(intent);

                    // These calls run in the same click, right after the launch and before any
                    // chooser result comes back.
                    LockController.getInstance().getClass();
                    LockController.grantTempUnlock(activity);
                    AdsManager.getInstance().getClass();
                    AdsManager.recordStartTime();
                }
                break;
            }

            case 1:{ // HyBidEndCardView
                HyBidEndCardView.a((HyBidEndCardView) target, v);
                break;
            }

            case 2: { //OBFeedbackActivity
                OBFeedbackActivity activity = (OBFeedbackActivity) target;
                activity.contentEditText.requestFocus();
                // The field gets focus first, so the keyboard opened by showSoftInput types into
                // it; SHOW_IMPLICIT asks for the keyboard without forcing it.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(activity.contentEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }

            case 3: { // AdvancedImageView
                AdvancedImageView advancedImageView = (AdvancedImageView) target;
                // A null listener makes the click do nothing.
                AdvancedImageView.Listener listener = advancedImageView.listener;
                if (listener != null) {
                    listener.onClicked();
                }
                break;
            }

            case 5: {
                TwoChoicesPreference twoChoicesPreference = (TwoChoicesPreference) target;
                TwoChoicesPreference.Listener listener = twoChoicesPreference.listener;
                if (listener != null) {
                    // The listener is assumed to be a ChoiceClickHandler; selectRange runs only
                    // when its host has a controller.
                    Controller controller = ((ChoiceClickHandler) listener).host.controller;
                    if (controller != null) {
                        controller.selectRange();
                    }
                }
                break;
            }

            case 4: {
                TitleBar.TitleHolder k = (TitleBar.TitleHolder) target;
                k.onTitleClicked();
                break;
            }

            default: { // ScanResultProductActivity
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                activity.handleProductClick();
            }

        }
    }
}
