/*
 * Labels the amount field as AI (3103) and uses the whole 15-bit value unchanged.
 */
package gs1;

import bitstream.BitSequence;

public final class Ai3103Decoder extends AbstractAmountDecoder {
    public Ai3103Decoder(BitSequence information) {
        super(information);
    }

    @Override
    public final void appendAi(int remaining, StringBuilder buffer) {
        buffer.append("(3103)");
    }

    @Override
    public final int extractValue(int remaining) {
        return remaining;
    }
}
