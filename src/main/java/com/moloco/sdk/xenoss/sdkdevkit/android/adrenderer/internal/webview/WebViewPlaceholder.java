/*
 * Draws nothing; it may only call g on the composer, and it returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

public final class WebViewPlaceholder implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.a_2 a_2Var = (androidx.compose.runtime.a_2) composer;
        // changedInt 6 masks to 2 and checks b(); 1 masks to 1 and skips both.
        if ((((Number) changedInt).intValue() & 3) == 2 && a_2Var.b()) {
            a_2Var.g();
        }
        return Unit.INSTANCE;
    }
}
