/*
 * Holds three 32-bit keys. setPassword resets them and feeds in each password character,
 * updateKeys advances them by one byte, and nextKeyByte derives a key-stream byte from the third
 * key without changing it. A table built once at class load drives the CRC steps, and setPassword
 * must come first because the keys start at zero.
 */
package zip.crypto;

/**
 * This class generates key stream used for standard Zip encryption (a.k.a PKWARE encryption)
 * based on the encryption password.
 */
public final class ZipKeyStream
{
    public static final int[] CRC_TABLE;

    static
    {
        CRC_TABLE = new int[256];
        for (int i = 0; i < 256; i++)
        {
            int r = i;
            for (int j = 0; j < 8; j++)
            {
                if ((r & 1) == 1)
                    r = (r >>> 1) ^ 0xedb88320;
                else
                    r >>>= 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    public final int[] keys;

    public ZipKeyStream ()
    {
        this.keys = new int[3];
    }

    public byte nextKeyByte ()
    {
        final var temp = this.keys[2] | 2;
        // OR with 2 makes temp at least 2, and the byte cast keeps only bits 8 to 15 of the
        // product.
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }

    public void setPassword (char[] chars)
    {
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;
        for (int i = 0; i < chars.length; i++)
            updateKeys ((byte) (chars[i] & 0xff));
    }

    public void updateKeys (byte b)
    {
        // CRC-32 update of key 0 and key 2
        keys[0] = CRC_TABLE[(keys[0] ^ b) & 0xff] ^ (keys[0] >>> 8);
        // Int overflow wraps, so this arithmetic is modulo 2^32.
        keys[1] = (keys[1] + (keys[0] & 0xff)) * 134775813 + 1;
        keys[2] = CRC_TABLE[(keys[2] ^ (byte) (keys[1] >> 24)) & 0xff] ^ (keys[2] >>> 8);
    }
}
