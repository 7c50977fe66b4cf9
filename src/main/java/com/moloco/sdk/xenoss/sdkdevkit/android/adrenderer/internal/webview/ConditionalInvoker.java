/*
 * Runs the wrapped action only when the condition's current value is true, reading it anew on each
 * invoke and always returning Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class ConditionalInvoker implements kotlin.jvm.functions.Function0 {
    public final a1_2 condition;
    public final kotlin.jvm.functions.Function0 action;

    public ConditionalInvoker(a1_2 condition, kotlin.jvm.functions.Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // A null value fails unboxing with NullPointerException.
        if ((Boolean) condition.getValue()) action.invoke();
        return Unit.INSTANCE;
    }
}
