package ads.mediation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.lifecycle2.Logger2;

/**
 * Small helpers of the ad layer: how old a loaded ad is, and the id under which this device is
 * registered as a test device with the ad networks.
 */
public final class TimeUtils {
    public static final Logger2 LOG = Logger2.create(TimeUtils.class);

    private TimeUtils() {
    }

    /**
     * True while less than the given number of hours has passed since loadedTime, a
     * SystemClock.elapsedRealtime() value. A loaded ad goes stale after some hours (four for the
     * full-screen ads), and a time of 0 means nothing was loaded.
     */
    public static boolean isFresh(int hours, long loadedTime) {
        if (loadedTime <= 0) {
            return false;
        }
        return SystemClock.elapsedRealtime() - loadedTime < hours * 3_600_000L;
    }

    public static boolean isNotExpired(int hours, long loadedTime) {
        return isFresh(hours, loadedTime);
    }

    public static boolean isWithin(int hours, long loadedTime) {
        return isFresh(hours, loadedTime);
    }

    /**
     * The test-device id as the ad networks print it in their logs: the MD5 of ANDROID_ID, in
     * upper-case hex. Null when ANDROID_ID can't be read.
     */
    @Nullable
    @SuppressLint("HardwareIds")
    public static String getTestDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            LOG.error("MD5 is missing", e);
            return null;
        }
    }

    @Nullable
    public static String getDeviceId(Context context) {
        return getTestDeviceId(context);
    }
}
