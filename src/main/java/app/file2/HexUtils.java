/*
 * Converts between byte arrays and hexadecimal text. bytesToHex writes two upper-case digits per
 * byte, and hexToBytes reads digit pairs back through hexToByte, which accepts either case.
 */
package app.file2;

import app.lifecycle2.Logger2;

public final class HexUtils {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    /**
     * Emits the high nibble and then the low nibble of each byte, e.g. byte -1 (0xFF) becomes FF.
     * The 0xf mask stops the sign extension of >> from reaching the table index. Null input gives
     * null.
     */
    public static String bytesToHex(byte[] b) {
        if (b == null) {
            return null;
        }

        final StringBuilder sb = new StringBuilder(b.length * 2);
        for (final byte i : b) {
            sb.append("0123456789ABCDEF".charAt((i >> 4) & 0xf));
            sb.append("0123456789ABCDEF".charAt(i & 0xf));
        }
        return sb.toString();
    }


    /**
     * Maps one hex digit of either case to 0..15; any other character throws
     * NumberFormatException.
     */
    public static byte hexToByte(final char c) throws NumberFormatException {
        byte n;
        if (c >= '0' && c <= '9') {
            n = (byte) (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            n = (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            n = (byte) (c - 'A' + 10);
        } else {
            throw new NumberFormatException("Wrong hex number: " + c);
        }

        return n;
    }

    /**
     * Reads characters in pairs, and a trailing odd character is ignored because length/2 rounds
     * down, e.g. "A1F" gives one byte 0xA1, stored as -95.
     */
    public static byte[] hexToBytes(final String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            char c1 = str.charAt(i * 2);
            char c2 = str.charAt(i * 2 + 1);
            try {
                // high*16+low lies in 0..255, and the byte cast wraps values above 127 to
                // negatives.
                bytes[i] = (byte) (hexToByte(c1) * 16 + hexToByte(c2));
            } catch (Exception e) {
                final String msg = "hexToByte str:" + str;
                LOG.warn(msg, null);
                // The whole input string is logged before the NumberFormatException is rethrown to
                // the caller.
                throw e;
            }
        }
        return bytes;
    }
}
