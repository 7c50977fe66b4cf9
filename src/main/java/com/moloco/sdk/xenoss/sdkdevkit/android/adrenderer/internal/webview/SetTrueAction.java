/*
 * Sets the held state to Boolean.TRUE on every invoke; repeated calls leave it true and always
 * return Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import j1.g1_2;

public final class SetTrueAction implements kotlin.jvm.functions.Function0 {
    public final g1_2 state;

    public SetTrueAction(g1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
