// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal log event; holds its builder.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzrc {
    public final zzmm builder;

    public zzrc(zzmm builder) {
        this.builder = builder;
    }
}
