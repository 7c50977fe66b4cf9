// Stand-in: ML Kit barcode scanning's event logger internal zzxa, whose zzb gives the logger of the
// named module. ML Kit is missing: nothing is logged.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzxa {
    public static zzxa zzb(String moduleName) {
        return new zzxa();
    }
}
