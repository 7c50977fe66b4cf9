// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: the binder of scanner callbacks that DocScanResultActivity hands to the
// scanning activity, under the name it gives it. A plain Binder; no call ever reaches it.
package docscanimpl;

import android.os.Binder;

public class ScannerCallbacks extends Binder {
}
