/*
 * Compose body that, unless skipped, passes the modifier built by u0_2.a to the stored content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import app.toggle.u0_2;

import kotlin.Unit;


public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final r1.j_2 $content;

    public ThemedContentLambda(r1.j_2 content) {
        this.$content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // A value of 2 in the low two bits with a skipping composer means no input changed, so the
        // content call is skipped.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            v1.h_2 modifier = u0_2.a(v1.h_2.a_2.a);
            // The flags value 6 is what the content lambda reads as the change state of its
            // modifier argument.
            Integer changed = 6;
            this.$content.invoke(modifier, composer, changed);
        }
        return Unit.INSTANCE;
    }
}
