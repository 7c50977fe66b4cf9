/*
 * Bundles a byte array with an offset and length, stored as given without bounds checks.
 */
package app.data2;

public final class ByteChunk {

    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteChunk(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
