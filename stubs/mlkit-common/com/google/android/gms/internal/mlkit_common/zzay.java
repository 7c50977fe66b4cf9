// Stand-in for an ML Kit common internal (com.google.android.gms.internal.mlkit_common), which no
// reachable registry serves: the builder of zzbc, which keeps the number it is given.
package com.google.android.gms.internal.mlkit_common;

public class zzay {
    private int value;

    public zzay zza(int value) {
        this.value = value;
        return this;
    }

    public zzbc zzb() {
        return new zzbc(value);
    }
}
