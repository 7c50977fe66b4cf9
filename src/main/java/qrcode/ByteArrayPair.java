/*
 * Holds two byte arrays in final fields, keeping the references passed in.
 */
package qrcode;

public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] firstBytes, byte[] secondBytes) {
        first = firstBytes;
        second = secondBytes;
    }
}
