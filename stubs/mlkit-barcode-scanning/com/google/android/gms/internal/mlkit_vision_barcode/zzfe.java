// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves: a value built by zzfa, which keeps the number it was given.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzfe {
    public final int value;

    public zzfe(int value) {
        this.value = value;
    }

    public Class<?> annotationType() {
        return zzfe.class;
    }
}
