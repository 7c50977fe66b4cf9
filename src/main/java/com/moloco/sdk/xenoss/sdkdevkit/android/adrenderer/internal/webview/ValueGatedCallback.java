package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ValueGatedCallback implements sc0.a_2 {
    public final a1_2 condition;
    public final sc0.a_2 action;

    public ValueGatedCallback(a1_2 condition,  sc0.a_2 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The condition is checked each time this runs, not when the callback is built. The action
        // fires only while it reads true.
        boolean isLoading = (Boolean) condition.getValue();
        if(isLoading) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
