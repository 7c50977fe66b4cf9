// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal log-event factory.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzrn {
    public static zzrc zze(zzmm builder) {
        return new zzrc(builder);
    }
}
