/*
 * Gates a callback on a flag: each invoke reads condition's current value and runs action only if
 * it is true, returning Unit in both cases.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ValueGatedCallback implements kotlin.jvm.functions.Function0 {
    public final a1_2 condition;
    public final kotlin.jvm.functions.Function0 action;

    public ValueGatedCallback(a1_2 condition,  kotlin.jvm.functions.Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Unboxing throws NullPointerException if the value is null.
        boolean isLoading = (Boolean) condition.getValue();
        if(isLoading) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
