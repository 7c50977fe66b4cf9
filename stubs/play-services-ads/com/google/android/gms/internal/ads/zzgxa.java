// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.internal.ads, its protocol
// buffer writer), which no reachable registry serves. Only the size step that the program's holder
// calls: the number of bytes (1 to 5) that an unsigned varint of the value takes.
package com.google.android.gms.internal.ads;

public class zzgxa {
    public static int zzD(int value) {
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((value & -2097152) == 0) {
            return 3;
        }
        if ((value & -268435456) == 0) {
            return 4;
        }
        return 5;
    }
}
