// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: the scanner client under the name that DocScanResultActivity gives it, with
// the members that it reads. Keeps its options; logs nothing and asks for no module.
package docscanimpl;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrc;

import docscan.ScannerOptions;

public class DocumentScannerClient {
    public static boolean moduleDownloadRequested;
    public static int requestCode;

    public final ScannerOptions options;
    public final Object loggingOptions = null;
    public final Object[] moduleFeatures = new Object[0];
    public final EventLogger eventLogger = new EventLogger();

    public DocumentScannerClient(ScannerOptions options) {
        this.options = options;
    }

    public void logError(zzmk error, long elapsedRealtime, long currentTimeMillis) {
    }

    public static class EventLogger {
        public void zzc(zzrc event, zzml type) {
        }
    }
}
