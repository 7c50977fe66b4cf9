// Stand-in for an ML Kit barcode-scanning internal (com.google.android.gms.internal.mlkit_vision_barcode),
// which no reachable registry serves, for the logging step that the merged holder
// app.vault2.VaultResultFormatter (zza) carries: the builder of a log event's options, which keeps the options given.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzrs {
    private zzrb options;

    public zzrs zzb(zzrb options) {
        this.options = options;
        return this;
    }

    public zzrb zzc() {
        return options;
    }
}
