/*
 * A Function0 whose result depends on kind. Kind 0 builds a new OrtbClient from
 * SerializerProvider.serializer's value on every invoke, and any other kind returns Unit without
 * side effects.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SerializerProvider;

import kotlin.Unit;

public final class OrtbFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public OrtbFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new OrtbClient((td0.b_2) SerializerProvider.serializer.getValue());
            default:
                return Unit.INSTANCE;
        }
    }
}
