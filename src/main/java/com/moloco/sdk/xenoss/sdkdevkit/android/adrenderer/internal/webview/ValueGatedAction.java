package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ValueGatedAction implements sc0.a_2 {
    public final a1_2 condition;
    public final sc0.a_2 action;

    public ValueGatedAction(a1_2 condition,  sc0.a_2 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The value is read at invocation time and must be a Boolean. The action runs only when
        // that value is true.
        boolean isLoading = (Boolean) condition.getValue();
        if(isLoading) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
