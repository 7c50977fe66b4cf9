package app.log2;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id that the app sends with its requests ("dcid").
 */
public final class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
