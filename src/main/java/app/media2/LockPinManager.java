/*
 * Hashes a lock PIN and stores the hex digest in BrowserPrefs under "LockPin"; the PIN itself is
 * never written. hashString and toHexString are static and can be used without an instance.
 */
package app.media2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LockPinManager {

    public static final Logger2 logger = new Logger2(Logger2.getTag(""));
    public final Context context;

    public LockPinManager(Context context) {
        this.context = context;
    }

    /**
     * Digests the platform-default-charset bytes with SHA-1 and with a second algorithm, then
     * returns both as one uppercase hex string, SHA-1 first. If an algorithm is unavailable, it
     * logs the name being requested and returns null.
     */
    @Nullable
    public static String hashString(String hash) {
        if(hash==null) {
            return null;
        } else {
            String algo = null;
            try {
                byte[] hashBytes1 = hash.getBytes();
                algo = "SHA-1";
                byte[] hashBytes2 = MessageDigest.getInstance(algo).digest(hashBytes1);
                algo = "";
                hashBytes1 = MessageDigest.getInstance(algo).digest(hashBytes1);
                return toHexString(hashBytes2)+toHexString(hashBytes1);
            } catch(NoSuchAlgorithmException e) {
                String logMessage = "Failed to encode string because of missing algorithm: " + algo;
                LockPinManager.logger.error(logMessage, null);
                return null;
            }
        }
    }

    /**
     * Writes two uppercase hex digits per byte. Masking with 15 after the shift drops sign
     * extension, so byte -81 (0xAF) gives "A" then "F".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder formatter = new StringBuilder();

        for(byte b : bytes) {
            formatter.append("0123456789ABCDEF".charAt(b>>4&15));
            formatter.append("0123456789ABCDEF".charAt(b&15));
        }

        return formatter.toString();
    }

    /**
     * Null or empty PINs are ignored; a null hash from a missing algorithm is still stored.
     */
    public final void saveLockPin(String lockPin) {
        if (!TextUtils.isEmpty(lockPin)) {
            String hash = hashString(lockPin);
            BrowserPrefs.prefs.putString(this.context, "LockPin", hash);
        }
    }
}
