// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal error kinds that the scanner logs (nothing is logged here).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzmk {
    UNKNOWN_ERROR, LOW_MEMORY, GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD
}
