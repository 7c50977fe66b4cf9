// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: the activity that hands a scan on to Play services, and its static step
// that readies the intent (given back as it is). Play services are missing, so no scan is started.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GmsDocumentScanningDelegateActivity extends Activity {
    public static Intent p4(Context context, Intent intent) {
        return intent;
    }
}
