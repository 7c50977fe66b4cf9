package com.velvotra.director.activity;

import e.b0_2;

/**
 * Callback whose action does nothing.
 */
public final class AppOpenLandingState extends b0_2 {

    /**
     * Only the flag passed to the superclass has any effect; a() does nothing.
     */
    public AppOpenLandingState(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void a() {
        // Intentionally empty.
    }

}
