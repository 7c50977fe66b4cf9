// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the scanner type, thick (bundled model) or thin.
package com.google.android.gms.internal.mlkit_vision_barcode;

public enum zzra {
    TYPE_THICK, TYPE_THIN
}
