package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ConditionalInvoker implements sc0.a_2 {
    public final a1_2 condition;
    public final sc0.a_2 action;

    public ConditionalInvoker(a1_2 condition, sc0.a_2 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The condition is read at call time, so the action runs only if the value is true at that
        // moment.
        if ((Boolean) condition.getValue()) action.invoke();
        return Unit.INSTANCE;
    }
}
