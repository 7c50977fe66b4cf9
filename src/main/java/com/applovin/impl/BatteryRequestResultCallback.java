package com.applovin.impl;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog2.BatteryPermissionDialog;

/**
 * Holder of the program's own code, built as {@code new BatteryRequestResultCallback(dialog)}: the result of the system
 * battery-optimization request that the battery permission sheet starts. Whatever the user chose,
 * the sheet has done its job and closes (its host activity finishes with it).
 */
public final class BatteryRequestResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BatteryPermissionDialog dialog;

    public BatteryRequestResultCallback(BatteryPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        this.dialog.dismissAllowingStateLoss();
    }
}
