/*
 * Keeps a single static Lazy wrapping OrtbFactory kind 0, so the OrtbClient is built only when the
 * value is first requested.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.LazyKt;
import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class OrtbClientHolder {

    @NotNull
    public static final Lazy client;

    static {
        Lazy lazyClient;
        lazyClient = LazyKt.lazy(new OrtbFactory(0));
        client = lazyClient;
    }
}
