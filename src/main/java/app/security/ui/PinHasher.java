/*
 * Hashes a PIN and stores the hex text under "LockPin" in VaultPreferences. The stored value is
 * two digests of the same bytes, each written as uppercase hex and joined in order.
 */
package app.security.ui;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle2.Logger2;
import app.vault.files.VaultPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PinHasher {
    public static final Logger2 LOGGER;
    public final Context context;

    static {
        String tag = Logger2.createTag("");
        LOGGER = new Logger2(tag);
    }

    public PinHasher(Context context) {
        this.context = context;
    }

    /**
     * Returns null for null input, or when either digest algorithm is unavailable; the log names
     * that algorithm because str2 holds the name being tried.
     */
    public static String encodeHash(String str) {
        if (str == null) {
            return null;
        }
        String str2 = null;
        try {
            // getBytes with no argument uses the platform's default charset.
            byte[] bytes = str.getBytes();
            str2 = "SHA-1";
            byte[] first = MessageDigest.getInstance(str2).digest(bytes);
            str2 = "";
            byte[] second = MessageDigest.getInstance(str2).digest(bytes);
            return toHex(first) + toHex(second);
        } catch (NoSuchAlgorithmException e) {
            Logger2 logger2 = LOGGER;
            String concat = "Failed to encode string because of missing algorithm: ".concat(str2);
            logger2.error(concat, null);
            return null;
        }
    }

    public static String toHex(byte[] bArr) {
        String str = "0123456789ABCDEF";
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bArr) {
            // Each byte gives two digits, high nibble first. The & 15 drops sign extension from
            // negative bytes, so -1 (0xFF) gives "FF" and 10 gives "0A".
            stringBuilder.append(str.charAt((b >> 4) & 15));
            stringBuilder.append(str.charAt(b & 15));
        }
        return stringBuilder.toString();
    }

    public final void savePin(String str) {
        // A null or empty PIN is not saved, and any earlier LockPin stays in place.
        if (!TextUtils.isEmpty(str)) {
            VaultPreferences.prefs.putString(this.context, "LockPin", encodeHash(str));
        }
    }
}
