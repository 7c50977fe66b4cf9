package app.crypto.engine;

/**
 * The three keys of the traditional PKWARE zip encryption: each plain byte updates them, and the
 * next key byte is derived from the third key.
 */
public final class TraditionalKeyEngine {
    private static final int[] CRC_TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            CRC_TABLE[n] = c;
        }
    }

    private final int[] keys = {0x12345678, 0x23456789, 0x34567890};

    public void updateKeys(byte b) {
        keys[0] = crc32(keys[0], b);
        keys[1] += keys[0] & 0xFF;
        keys[1] = keys[1] * 134775813 + 1;
        keys[2] = crc32(keys[2], (byte) (keys[1] >>> 24));
    }

    public byte nextKeyByte() {
        int temp = keys[2] | 2;
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }

    private static int crc32(int crc, byte b) {
        return (crc >>> 8) ^ CRC_TABLE[(crc ^ b) & 0xFF];
    }
}
