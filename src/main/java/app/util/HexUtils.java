/*
 * Converts between byte arrays and uppercase hexadecimal text. toHex writes two digits per byte,
 * high nibble first, and passes null through. hexToBytes reads the string in character pairs and
 * uses charToNibble, which accepts either letter case, for each digit.
 */
package app.util;

import app.lifecycle2.Logger2;


public final class HexUtils {
    public static final Logger2 log = new Logger2(Logger2.createTag(""));

    public static String toHex(byte[] p1) {
        String result;
        if (p1 == null) {
            result = null;
        } else {
            StringBuilder builder = new StringBuilder(2 * p1.length);
            byte[] haystack = p1;
            for (int m = 0; m < haystack.length; m++) {
                byte it = p1[m];
                // Masking after the shift removes the sign extension of negative bytes: for byte
                // 0xF3 (-13), -13 >> 4 is -1, and & 15 gives 15, so 'F' is written, then 3.
                builder.append("0123456789ABCDEF".charAt((it >> 4) & 15));

                int lowNibble = it & 15;
                builder.append("0123456789ABCDEF".charAt(lowNibble));
            }
            result = builder.toString();
        }
        return result;
    }

    public static byte charToNibble(char c) {
        byte value;
        if (c >= 48 && c <= 57) {
            value = (byte) (c - 48);
        } else if (c >= 97 && c <= 102) {
            // Lowercase letters map to 10..15, e.g. 'b' (98) - 87 = 11; uppercase subtracts 55 the
            // same way.
            value = (byte) (c - 87);
        } else if (c < 65 || c > 70) {
            throw new NumberFormatException("Wrong hex number: " + c);
        } else {
            value = (byte) (c - 55);
        }
        return value;
    }
    
    public static byte[] hexToBytes(String str) {
        // Each byte takes two characters, so an odd trailing character is never read: "ABC" yields
        // one byte.
        int len = (str.length()) / 2;
        byte[] buffer = new byte[len];
        int idx = 0;
        while (idx < buffer.length) {
            char h = str.charAt(idx * 2);
            char l = str.charAt(idx * 2 + 1);
            try {
                // Example: "7f" gives 7 * 16 + 15 = 127, while "FF" gives 255, which the cast
                // stores as -1.
                buffer[idx] = (byte)(charToNibble(h) * 16 + charToNibble(l));
                idx++;
            } catch (Exception e) {
                // The whole input is logged, then the NumberFormatException is rethrown so the
                // caller still sees it.
                log.warn("hexToByte str:" + str, null);
                throw e;
            }
        }
        return buffer;
    }
}
