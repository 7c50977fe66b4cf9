package com.moloco.sdk.internal.ortb;

import ec0.m_2;
import ec0.v_2;

import org.jetbrains.annotations.NotNull;

public final class OrtbClientHolder {

    @NotNull
    public static final v_2 client;

    static {
        v_2 lazyClient;
        // Kind 0 is required here, since any other kind yields i0_2.a rather than an OrtbClient.
        lazyClient = m_2.b(new OrtbFactory(0));
        client = lazyClient;
    }
}
