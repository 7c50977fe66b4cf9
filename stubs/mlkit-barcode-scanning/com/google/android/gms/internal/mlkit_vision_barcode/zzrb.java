// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the scanner options that a log event describes, memberless.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzrb {
}
