package app.crypto2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns the text kept in the encrypted and cloud tables into Base64 and back (UTF-8, no line
 * breaks). decode throws IllegalArgumentException on text that is not Base64.
 */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
