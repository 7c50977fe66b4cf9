// Stand-in for an ML Kit vision-common internal (com.google.android.gms.internal.mlkit_vision_common),
// which no reachable registry serves: the value that zzae builds, holding its number.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzai {
    public final int value;

    public zzai(int value) {
        this.value = value;
    }
}
