/*
 * Immutable record that AztecReader gets from the detector and hands to the decoder: bits, located
 * points, compact flag, layer count and codeword count.
 */
package app.aztec;

import nk.p_2;

import tk.b_2;

public final class AztecDecodeResult {

    public final boolean compact;

    public final int codewords;

    public final b_2 bits;

    public final p_2[] points;

    public final int layers;

    public AztecDecodeResult(b_2 bits, p_2[] points, boolean compact, int layers, int codewords) {
        this.bits = bits;
        this.points = points;
        this.compact = compact;
        this.layers = layers;
        this.codewords = codewords;
    }
}
