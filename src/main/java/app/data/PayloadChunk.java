/*
 * A byte slice of a payload with its offset and length; type stays 0.
 */
package app.data;

public final class PayloadChunk extends BaseRecord {
    public byte[] data;
    public long offset;
    public int length;
}
