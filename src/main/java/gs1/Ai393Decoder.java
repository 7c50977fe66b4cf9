package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

/**
 * Decodes a GTIN from bit 8 and then the AI (393x), whose last digit is a 2-bit number at bit 48.
 * A three-digit value read from 10 bits at bit 50 follows, and then the general-purpose field from
 * bit 60. Payloads shorter than 48 bits throw NotFoundException.
 */
public final class Ai393Decoder extends AbstractGtinDecoder {
    public Ai393Decoder(BitSequence information) {
        super(information);
    }

    @Override
    public final String decode() throws NotFoundException, FormatException {
        if (information.size < 48) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder buffer = new StringBuilder();
        appendGtin(8, buffer);
        int lastAi = ValueReader.readNumber(48, 2, reader.bits);
        buffer.append("(393");
        buffer.append(lastAi);
        buffer.append(')');
        int firstThreeDigits = ValueReader.readNumber(50, 10, reader.bits);
        // Pads the 10-bit value to three digits, e.g. 7 is written as "007" and 42 as "042".
        if (firstThreeDigits / 100 == 0) {
            buffer.append('0');
        }
        if (firstThreeDigits / 10 == 0) {
            buffer.append('0');
        }
        buffer.append(firstThreeDigits);
        StringValue decodedInformation = reader.decodeGeneralField(60, null);
        buffer.append(decodedInformation.text);
        return buffer.toString();
    }
}
