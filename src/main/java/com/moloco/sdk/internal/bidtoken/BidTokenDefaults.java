/*
 * Provides defaultSpec, fixed to kd0.b_2.b during static initialization, which also reads a1_2.a.
 */
package com.moloco.sdk.internal.bidtoken;

import dd0.a1_2;

import org.jetbrains.annotations.NotNull;

public final class BidTokenDefaults {
    @NotNull
    public static final kd0.b_2 defaultSpec;
    static {
        kd0.c_2 scheduler = a1_2.a;
        defaultSpec = kd0.b_2.b;
    }
}
