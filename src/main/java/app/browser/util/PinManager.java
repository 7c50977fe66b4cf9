/*
 * Stores a lock PIN as a hash under the "LockPin" preference. savePin ignores null or empty input,
 * hashes the rest with hashPin, and writes the result through AppSettings.prefs with the held
 * context.
 */
package app.browser.util;

import app.lifecycle2.Logger2;
import app.settings.AppSettings;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PinManager {

    public static final Logger2 log = new Logger2(Logger2.buildTag(""));

    public final Context context;

    public PinManager(Context context) {
        this.context = context;
    }

    public static String hashPin(String pinCode) {
        if (pinCode == null) {
            return null;
        }
        String encodedString = null;
        String algorithm = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII PINs are hashed in that
            // encoding.
            byte[] pinBytes = pinCode.getBytes();
            algorithm = "SHA-1"; // NON-NLS
            byte[] sha1Code = MessageDigest.getInstance(algorithm).digest(pinBytes);
            algorithm = "";
            byte[] secondCode = MessageDigest.getInstance(algorithm).digest(pinBytes);
            encodedString = toHex(sha1Code) + toHex(secondCode);
        } catch (NoSuchAlgorithmException ex) {
            log.error("Failed to encode string because of missing algorithm: " + algorithm, null);
        }
        // Returns null when either digest algorithm is unavailable. The log names the one that
        // failed, because algorithm is updated before each lookup.
        return encodedString;
    }

    public static String toHex(byte[] sha1Code) {
        final String hexDigits = "0123456789ABCDEF"; // NON-NLS
        StringBuilder result = new StringBuilder();
        for (byte byteItem : sha1Code) {
            // Each byte becomes two uppercase hex digits, high nibble first. Masking with 0x0f
            // drops the sign extension, so byte -1 gives "FF" and byte 10 gives "0A".
            result.append(hexDigits.charAt((byteItem >> 4) & 0x0f)).append(hexDigits.charAt(byteItem & 0x0f));
        }
        return result.toString();
    }

    public final void savePin(String pinCode) {
        if (TextUtils.isEmpty(pinCode)) {
            return;
        }
        pinCode = hashPin(pinCode);
        // Whatever hashPin returns is stored as is, including null when hashing failed.
        AppSettings.prefs.putString(context, "LockPin", pinCode);
    }
}
