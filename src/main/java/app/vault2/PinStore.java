/*
 * Saves a lock PIN as a hex hash string in the vault preferences under "LockPin".
 */
package app.vault2;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle2.Logger2;

import app.vault.files.VaultPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PinStore {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final Context context;

    public PinStore(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null PIN, or when a digest algorithm is unavailable, after logging that
     * algorithm's name. Otherwise it returns the 40 hex characters of the SHA-1 digest, followed
     * by the hex of a second digest.
     */
    public static String hashPin(String pin) {
        if (pin == null) {
            return null;
        }

        String algorithm = null;
        try {
            // getBytes uses the platform default charset, so a PIN gives the same hash only where
            // that charset is the same.
            byte[] bytes = pin.getBytes();
            algorithm = "SHA-1";
            final byte[] sha1Digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            algorithm = "";
            final byte[] secondDigest = MessageDigest.getInstance("").digest(bytes);

            return toHex(sha1Digest) + toHex(secondDigest);
        } catch (NoSuchAlgorithmException e) {
            LOG.error("Failed to encode string because of missing algorithm: " + algorithm, null);
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        final StringBuilder builder = new StringBuilder();
        // Each byte becomes two uppercase hex digits, high nibble first: 0xAF gives "A" from (b >>
        // 4) & 0xF = 10, then "F" from b & 0xF = 15. The mask drops the sign bits that >> copies
        // in.
        for (byte b : bytes) {
            builder.append("0123456789ABCDEF".charAt((b >> 4) & 0xF));
            builder.append("0123456789ABCDEF".charAt((b) & 0xF));
        }
        return builder.toString();
    }

    public final void savePin(String pin) {
        // Null and empty PINs are ignored, which leaves any stored hash unchanged.
        if (!TextUtils.isEmpty(pin)) {
            String hash = hashPin(pin);
            VaultPreferences.prefs.putString(this.context, "LockPin", hash);
        }
    }
}
