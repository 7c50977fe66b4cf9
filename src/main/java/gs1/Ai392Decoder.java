/*
 * Decodes a GTIN from bit 8 and then the AI (392x) in a payload of at least 48 bits. The last AI
 * digit is a 2-bit number at bit 48, and the general-purpose field starting at bit 50 follows it.
 */
package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

public final class Ai392Decoder extends AbstractGtinDecoder {
    public Ai392Decoder(BitSequence information) {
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
        buffer.append("(392").append(lastAi).append(')');
        // A null second argument is passed, and only the decoded text is kept, while the end
        // position is dropped.
        StringValue decodedInformation = reader.decodeGeneralField(50, null);
        buffer.append(decodedInformation.text);
        return buffer.toString();
    }
}
