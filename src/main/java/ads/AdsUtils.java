/*
 * Static helpers that hash the device id and check whether an impression timestamp is less than
 * four hours old.
 */
package ads;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import app.lifecycle2.Logger2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AdsUtils {

    public static final Logger2 LOGGER = new Logger2("AdsUtils");

    /**
     * Reads the secure Android ID, hashes its default-charset bytes with MD5, and returns 32
     * uppercase hex characters; it returns null when MD5 is unavailable.
     */
    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LOGGER.debug("android_id:" + androidId);

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(androidId.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the low
                // two. For example, byte 0x0A becomes 0x10A, which gives "10a" and then "0a"
                // rather than "a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            String md5 = sb.toString();
            return md5.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error(null, e);
        }

        return null;
    }

    public static boolean isWithinFourHours(long adImpressionTimestamp) {
        // 14400000 ms is 4 × 60 × 60 × 1000. The timestamp must also come from elapsedRealtime,
        // which counts from boot and includes deep sleep.
        return SystemClock.elapsedRealtime() - adImpressionTimestamp < 14400000L;
    }
}
