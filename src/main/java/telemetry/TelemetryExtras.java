/*
 * Returns the intent's "lpTelemetryControlInfo" parcelable extra typed as Z5_2. This typed lookup
 * requires API 33.
 */
package telemetry;

import android.content.Intent;

import com.inmobi.media.Z5_2;

public final class TelemetryExtras {
    public static Object getTelemetryControlInfo(Intent intent) {
        return intent.getParcelableExtra("lpTelemetryControlInfo", Z5_2.class);
    }
}
