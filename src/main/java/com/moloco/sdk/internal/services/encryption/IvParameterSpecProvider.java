/*
 * Builds a new IvParameterSpec on each call from a fixed Base64 constant decoded with default
 * flags (0).
 */
package com.moloco.sdk.internal.services.encryption;

import android.util.Base64;

import javax.crypto.spec.IvParameterSpec;

public final class IvParameterSpecProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new IvParameterSpec(Base64.decode("UHJqdF9DaHJvbm9z", 0));
    }
}
