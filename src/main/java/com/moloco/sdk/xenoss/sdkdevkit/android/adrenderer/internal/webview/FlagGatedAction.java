/*
 * Invokes action only while condition currently holds true; the flag is read fresh at each invoke,
 * and Unit is returned whether or not the action ran.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import gd0.a1_2;

public final class FlagGatedAction implements kotlin.jvm.functions.Function0 {
    public final a1_2 condition;
    public final kotlin.jvm.functions.Function0 action;

    public FlagGatedAction(a1_2 condition, kotlin.jvm.functions.Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        float scale = WebViewLayout.defaultScale;
        // Unboxing fails on a null value.
        if ((Boolean) condition.getValue()) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
