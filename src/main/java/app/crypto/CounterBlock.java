/*
 * Fills a 16-byte counter block with the counter's four bytes in little-endian order followed by
 * twelve zeros, e.g. 258 gives 02 01 00 00.
 */
package app.crypto;

public final class CounterBlock {
    public static void writeCounter(final int counter, final byte[] counterBlock) {
        counterBlock[0] = (byte) counter;
        counterBlock[1] = (byte) (counter >> 8);
        counterBlock[2] = (byte) (counter >> 16);
        counterBlock[3] = (byte) (counter >> 24);

        // The array must hold at least 16 bytes or this throws ArrayIndexOutOfBoundsException.
        for (int byteIndex = 4; byteIndex <= 15; byteIndex++) {
            counterBlock[byteIndex] = (byte) 0;
        }
    }
}
