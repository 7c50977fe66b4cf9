// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves: the builder of zzfe, which keeps the number it is given.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzfa {
    private int value;

    public zzfa zza(int value) {
        this.value = value;
        return this;
    }

    public zzfe zzb() {
        return new zzfe(value);
    }
}
