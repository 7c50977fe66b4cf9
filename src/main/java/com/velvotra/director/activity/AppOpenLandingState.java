package com.velvotra.director.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback whose action does nothing.
 */
public final class AppOpenLandingState extends OnBackPressedCallback {

    /**
     * Only the flag passed to the superclass has any effect; handleOnBackPressed() does nothing.
     */
    public AppOpenLandingState(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // Intentionally empty.
    }

}
