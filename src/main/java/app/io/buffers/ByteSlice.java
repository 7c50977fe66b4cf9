/*
 * Marks a window of a byte array by offset and length, keeping a reference to the caller's array.
 */
package app.io.buffers;

public final class ByteSlice {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteSlice(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
