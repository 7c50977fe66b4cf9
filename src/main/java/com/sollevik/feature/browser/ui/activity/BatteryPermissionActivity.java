/*
 * Hosts the battery-permission prompt as a dialog fragment inside a dialog-style activity and ties
 * the activity's lifetime to the dialog, so dismissing the dialog finishes the activity. Before
 * showing the dialog, setupContent records that the prompt has been shown automatically. Portrait
 * orientation is permitted only on screens that are not large.
 */
package com.sollevik.feature.browser.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import app.dialog2.BatteryPermissionDialog;
import app.media2.ScreenSizeHelper;

import com.sollevik.feature.browser.ui.activity.base.OBBaseDialogFragmentActivity;

public class BatteryPermissionActivity extends OBBaseDialogFragmentActivity {

    @Override
    public final void setupContent() {
        try {
            PreferencesHelper prefs = BrowserPrefs.prefs;
            // The flag is only ever raised here and never cleared, so after the first run it stays
            // true.
            if (!prefs.getBoolean(this, "has_auto_shown_battery_permission_prompt",
                    false)) {
                prefs.putBoolean(this, "has_auto_shown_battery_permission_prompt",
                        true);
            }
            final BatteryPermissionDialogFragment batteryPermissionDialogFragment = new BatteryPermissionDialogFragment();
            Bundle args = new Bundle();
            batteryPermissionDialogFragment.setArguments(args);
            // The tag identifies the fragment in the fragment manager, and the arguments bundle is
            // left empty.
            batteryPermissionDialogFragment.showDialogInActivity(this, "ActivityBatteryPermissionDialogFragment");
        } catch (IllegalStateException igStateException) {
        }
    }


    @Override
    public final boolean allowsPortrait() {
        // Portrait is allowed on every screen except large ones.
        return !ScreenSizeHelper.isLargeScreen(this);
    }

    public static class BatteryPermissionDialogFragment extends BatteryPermissionDialog {
        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // getActivity is null once the fragment is detached; finishing before super.onDismiss
            // closes the host activity together with the dialog.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            super.onDismiss(dialog);
        }
    }
}
