// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal config builder that takes a code (zza) and builds the config (zzb).
// Keeps the code it is given.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzar {
    private int code;

    public final zzar zza(int code) {
        this.code = code;
        return this;
    }

    public final Object zzb() {
        return Integer.valueOf(this.code);
    }
}
