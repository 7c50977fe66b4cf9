// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the step that wraps a built event; nothing is logged.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzws {
    public static zzwe zzf(zzrd builder) {
        return new zzwe();
    }
}
