// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner), which no reachable
// registry serves: its internal PendingIntent helper, which makes an activity PendingIntent.
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class zzd {
    public static PendingIntent zza(Context context, int requestCode, Intent intent, int flags, int unused) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
