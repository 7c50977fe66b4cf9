/*
 * Writes a 14-digit GTIN under AI (01): a leading digit, twelve digits from four 10-bit blocks,
 * and a computed check digit.
 */
package gs1;

import bitstream.BitSequence;

public abstract class AbstractGtinDecoder extends AbstractDecoder {

    public AbstractGtinDecoder(BitSequence information) {
        super(information);
    }

    public final void appendGtin(int initialPosition, StringBuilder buff) {
        buff.append("(01)");
        int initialGtinPosition = buff.length();
        // The leading '9' is counted as the first of the 13 digits that feed the check digit.
        buff.append('9');
        appendGtinDigits(buff, initialPosition, initialGtinPosition);
    }

    public final void appendGtinDigits(StringBuilder buff, int initialPosition, int initialGtinPosition) {
        for (int i = 0; i < 4; ++i) {
            int currentBlock = ValueReader.readNumber(10 * i + initialPosition, 10, reader.bits);
            // Each 10-bit block is padded to three digits, e.g. 7 becomes "007", so the four
            // blocks always give twelve digits.
            if (currentBlock / 100 == 0) {
                buff.append('0');
            }
            if (currentBlock / 10 == 0) {
                buff.append('0');
            }
            buff.append(currentBlock);
        }
        // GTIN check digit over the 13 digits written so far
        int checkSum = 0;
        for (int i = 0; i < 13; ++i) {
            int digit = buff.charAt(i + initialGtinPosition) - '0';
            // Even positions from the GTIN start are weighted 3 and odd positions 1.
            checkSum += (i & 1) == 0 ? 3 * digit : digit;
        }
        // For example a weighted sum of 87 gives (10 - 7) % 10 = 3, and a sum of 90 gives 0
        // instead of 10.
        checkSum = (10 - checkSum % 10) % 10;
        buff.append(checkSum);
    }
}
