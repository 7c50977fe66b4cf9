// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the builder of a log event, which keeps the scanner type and options given.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzrd {
    public zzra type;
    public zzrb options;

    public zzrd zze(zzra type) {
        this.type = type;
        return this;
    }

    public zzrd zzh(zzrb options) {
        this.options = options;
        return this;
    }
}
