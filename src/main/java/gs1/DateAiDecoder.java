/*
 * Decodes an exact 84-bit payload in three parts: a GTIN from bit 8, a 20-bit AI/value field at
 * bit 48, and an optional 16-bit date at bit 68. The date is written under aiLabel as two-digit
 * year, month and day. Any other payload length throws NotFoundException.
 */
package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;

public final class DateAiDecoder extends AbstractNumericDecoder {
    public final String aiLabel;
    public final String aiPrefix;

    public DateAiDecoder(BitSequence information, String aiPrefix, String aiLabel) {
        super(information);
        this.aiLabel = aiLabel;
        this.aiPrefix = aiPrefix;
    }

    @Override
    public final String decode() throws NotFoundException {
        if (this.information.size == 84) {
            StringBuilder buffer = new StringBuilder();
            appendGtin(8, buffer);
            appendNumericField(buffer, 48, 20);
            int dateCode = ValueReader.readNumber(68, 16, this.reader.bits);
            // When the date code equals 38400 the whole date AI is left out of the output.
            if (dateCode != 38400) {
                buffer.append('(');
                buffer.append(this.aiLabel);
                buffer.append(')');
                // The code packs (year * 12 + month - 1) * 32 + day. For example 3595 gives day
                // 11, then 112 gives month 5 and year 9, written "090511".
                int day = dateCode % 32;
                int dateCode2 = dateCode / 32;
                int month = (dateCode2 % 12) + 1;
                int year = dateCode2 / 12;
                if (year / 10 == 0) {
                    buffer.append('0');
                }
                buffer.append(year);
                if (month / 10 == 0) {
                    buffer.append('0');
                }
                buffer.append(month);
                if (day / 10 == 0) {
                    buffer.append('0');
                }
                buffer.append(day);
            }
            return buffer.toString();
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void appendAi(int remaining, StringBuilder buffer) {
        buffer.append('(');
        buffer.append(this.aiPrefix);
        // The digits above the lowest five complete the AI after aiPrefix: 312345 gives aiPrefix +
        // "3", and extractValue gives 12345, written "012345".
        buffer.append(remaining / 100000);
        buffer.append(')');
    }

    @Override
    public final int extractValue(int remaining) {
        return remaining % 100000;
    }
}
