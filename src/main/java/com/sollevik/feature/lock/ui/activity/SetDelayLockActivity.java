/*
 * Hosts SetDelayLockDialog as a dialog-style activity and allows portrait only on screens that are
 * not large. When the allow_screenshot preference is off (it defaults to on), the window gets
 * FLAG_SECURE so its content is kept out of screenshots and non-secure displays.
 */
package com.sollevik.feature.lock.ui.activity;

import app.dialog4.SetDelayLockDialog;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import app.media2.ScreenSizeHelper;

import android.os.Bundle;
import android.view.WindowManager;

import app.settings.AppSettings;

public class SetDelayLockActivity extends DialogFragmentActivity {

    @Override
    public final boolean allowsPortrait() {
        return !ScreenSizeHelper.isLargeScreen(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean value = AppSettings.prefs.getBoolean(this,"allow_screenshot",true);
        if(!value){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    @Override
    public final void setupContent() {

        // Showing the fragment after the activity state has been saved throws
        // IllegalStateException; in that case the dialog is simply not shown.
        try {
            SetDelayLockDialog dialog = new SetDelayLockDialog();
            dialog.showDialogInActivity(this, "SetDelayLockDialogFragment");
        }catch (IllegalStateException e){
            //Can not perform this action after onSaveInstanceState
        }

    }

}
