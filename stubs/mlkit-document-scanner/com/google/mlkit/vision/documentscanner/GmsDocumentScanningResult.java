// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: the scan result as the library's public API gives it. No scan ever runs, so
// fromActivityResultIntent finds no result and gives null.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public abstract class GmsDocumentScanningResult {
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return null;
    }

    public abstract List<Page> getPages();

    public abstract Pdf getPdf();

    public abstract static class Page {
        public abstract Uri getImageUri();
    }

    public abstract static class Pdf {
        public abstract Uri getUri();

        public abstract int getPageCount();
    }
}
