/*
 * Compose body that, unless the composer can skip it, calls c0_2.a with a composable lambda
 * wrapping ThemedContentLambda around the stored content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import kotlin.Unit;

import h1.c0_2;


public final class CardContentLambda implements kotlin.jvm.functions.Function2 {
    public final r1.j_2 $content;

    public CardContentLambda(r1.j_2 content) {
        this.$content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // Low two bits equal to 2 mean nothing changed, and together with a skipping composer the
        // whole group is skipped.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            c0_2.a(null, null, null, r1.k_2.b(composer, -964093233, new ThemedContentLambda(this.$content)), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }
}
