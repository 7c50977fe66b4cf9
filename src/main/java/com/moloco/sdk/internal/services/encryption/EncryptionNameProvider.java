/*
 * Returns the string that r_2.i builds from a fixed three-byte array, supplied on demand as a
 * Function0.
 */
package com.moloco.sdk.internal.services.encryption;

import ad0.r_2;

public final class EncryptionNameProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return r_2.i(new byte[]{65, 69, 83});
    }
}
