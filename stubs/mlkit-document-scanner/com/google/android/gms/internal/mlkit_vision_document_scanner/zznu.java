// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal logging-options builder; keeps what it is given.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public final class zznu {
    public Object loggingOptions;

    public zznu zze(Object loggingOptions) {
        this.loggingOptions = loggingOptions;
        return this;
    }

    public Object zzg() {
        return loggingOptions;
    }
}
