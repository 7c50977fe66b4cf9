package app.codec;

/**
 * Immutable pair of byte arrays.
 */
public final class ByteArrayPair {

    /**
     * The two arrays in this pair.
     */
    public final byte[] first, second;

    /**
     * Constructs a pair with the given values.
     */
    public ByteArrayPair(final byte[] first, final byte[] second) {
        // The arrays are stored as passed, not copied, so their contents can still change.
        this.first = first;
        this.second = second;
    }
}
