// Stand-in for an ML Kit vision-common internal (com.google.android.gms.internal.mlkit_vision_common),
// which no reachable registry serves: the builder of zzai, which keeps the number it is given.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzae {
    private int value;

    public zzae zza(int value) {
        this.value = value;
        return this;
    }

    public zzai zzb() {
        return new zzai(value);
    }
}
