/*
 * Chooses between AI (3202) and (3203) based on the 15-bit value. Values from 10000 up are
 * labelled (3203) and reduced by 10000.
 */
package gs1;

import bitstream.BitSequence;

public final class Ai3202Decoder extends AbstractAmountDecoder {
    public Ai3202Decoder(BitSequence information) {
        super(information);
    }

    @Override
    public final void appendAi(int remaining, StringBuilder buffer) {
        if (remaining < 10000) {
            buffer.append("(3202)");
        } else {
            buffer.append("(3203)");
        }
    }

    @Override
    public final int extractValue(int remaining) {
        // For example 12345 yields (3203) and 2345, which is then padded to "002345".
        if (remaining < 10000) {
            return remaining;
        }
        return remaining - 10000;
    }
}
