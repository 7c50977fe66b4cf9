/*
 * Calls action only when condition's value, read at the time of invoke, is true, and returns Unit
 * either way.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ValueGatedAction implements kotlin.jvm.functions.Function0 {
    public final a1_2 condition;
    public final kotlin.jvm.functions.Function0 action;

    public ValueGatedAction(a1_2 condition,  kotlin.jvm.functions.Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // A null value makes this unboxing throw NullPointerException.
        boolean isLoading = (Boolean) condition.getValue();
        if(isLoading) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
