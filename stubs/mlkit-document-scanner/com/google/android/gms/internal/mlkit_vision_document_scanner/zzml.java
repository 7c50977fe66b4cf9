// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal event kinds that the scanner logs (nothing is logged here).
package com.google.android.gms.internal.mlkit_vision_document_scanner;

public enum zzml {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
