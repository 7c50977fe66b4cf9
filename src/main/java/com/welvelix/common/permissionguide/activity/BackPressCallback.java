package com.welvelix.common.permissionguide.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * The flag is the initial enabled state; only an enabled callback receives back presses.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean broadHammer) {
        super(broadHammer);
    }

    // Consumes the back press so the guide is not closed by it
    @Override
    public final void handleOnBackPressed() {
    }
}
