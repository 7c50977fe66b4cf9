/*
 * Reads the lpTelemetryControlInfo parcelable extra as an R6, yielding null when the intent lacks
 * that extra.
 */
package activity.util;

import android.content.Intent;

import com.inmobi.media.R6;

public final class IntentExtras {

    public static Object getTelemetryControlInfo(Intent intent) {
        Object parcelableExtra = intent.getParcelableExtra("lpTelemetryControlInfo", R6.class);
        return parcelableExtra;
    }
}
