// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode_bundled),
// which no reachable registry serves: its protobuf writer's size step, the size of a value as a varint.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzdn {
    private zzdn() {
    }

    /** Bytes that the value takes as an unsigned varint (1 to 5). */
    public static int zzA(int value) {
        if ((value & -128) == 0) return 1;
        if ((value & -16384) == 0) return 2;
        if ((value & -2097152) == 0) return 3;
        if ((value & -268435456) == 0) return 4;
        return 5;
    }
}
