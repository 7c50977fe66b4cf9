// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the maker of a log event.
package com.google.android.gms.internal.mlkit_vision_barcode;

public interface zzwo {
    zzwe zza();
}
