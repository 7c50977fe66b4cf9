// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: ML Kit's optional-module download request under the name that
// DocScanResultActivity gives it. Play services are missing, so nothing is downloaded.
package module;

import android.content.Context;

public final class ModuleInstaller {
    public static void requestDownload(Context context, Object[] features) {
    }
}
