/*
 * Extends Codec with transform, which takes an int and a byte array and returns an int.
 */
package app.codec2;

public interface TransformingCodec extends Codec {
    int transform(int encodedData, byte[] decoded);
}
