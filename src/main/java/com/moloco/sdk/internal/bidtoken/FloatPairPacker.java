package com.moloco.sdk.internal.bidtoken;

import h3.e_2;
import h3.f_2;

public final class FloatPairPacker {
    // First value goes to the high 32 bits, second value to the low 32 bits.
    public static final long packFloatsE(float a, float b) {
        long high = ((long) Float.floatToIntBits(a)) << 32;
        // The mask stops b's sign from extending into the high half. For b = -1f (0xBF800000), all
        // 32 high bits would otherwise be set.
        long packed = high | (((long) Float.floatToIntBits(b)) & 4294967295L);
        int ignored = e_2.c;
        return packed;
    }

    public static final long packFloatsF(float a, float b) {
        long high = ((long) Float.floatToIntBits(a)) << 32;
        long packed = high | (((long) Float.floatToIntBits(b)) & 4294967295L);
        int ignored = f_2.c;
        return packed;
    }
}
