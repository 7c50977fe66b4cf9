/*
 * Reads a numeric field of a given bit width and lets the subclass split it into an AI label and a
 * value. The value is then written zero-padded.
 */
package gs1;

import bitstream.BitSequence;

public abstract class AbstractNumericDecoder extends AbstractGtinDecoder {
    public AbstractNumericDecoder(BitSequence information) {
        super(information);
    }

    public final void appendNumericField(StringBuilder buff, int offset, int numFieldBits) {
        int wholeValue = ValueReader.readNumber(offset, numFieldBits, reader.bits);
        appendAi(wholeValue, buff);
        int fieldValue = extractValue(wholeValue);
        // Pads to at least six digits: 42 meets divisors 100000 through 100 with a zero quotient
        // and gets "000042". A value of 0 gets "000000".
        int divisor = 100000;
        for (int i = 0; i < 5; ++i) {
            if (fieldValue / divisor == 0) {
                buff.append('0');
            }
            divisor /= 10;
        }
        buff.append(fieldValue);
    }

    public abstract void appendAi(int remaining, StringBuilder buff);

    public abstract int extractValue(int remaining);
}
