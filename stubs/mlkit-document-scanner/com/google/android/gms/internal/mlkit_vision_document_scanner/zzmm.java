// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal log-event builder; keeps the options it is given.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zzmm {
    public Object options;

    public zzmm zzc(Object options) {
        this.options = options;
        return this;
    }
}
