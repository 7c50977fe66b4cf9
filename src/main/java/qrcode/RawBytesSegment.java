/*
 * Pairs a length with a byte array, both kept as passed and never reassigned.
 */
package qrcode;

public final class RawBytesSegment {
    public final int length;
    public final byte[] rawBytes;

    public RawBytesSegment(int length, byte[] rawBytes) {
        this.length = length;
        this.rawBytes = rawBytes;
    }
}
