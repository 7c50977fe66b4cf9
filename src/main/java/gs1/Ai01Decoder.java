/*
 * Decodes an AI (01) GTIN whose first digit is a 4-bit number at bit 4 and whose next twelve
 * digits start at bit 8. Everything from bit 48 onward is then decoded by the reader.
 */
package gs1;

import app.callback2.FileNameBuilder;
import bitstream.BitSequence;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

public final class Ai01Decoder extends AbstractGtinDecoder {
    public Ai01Decoder(BitSequence information) {
        super(information);
    }

    @Override
    public final String decode() throws NotFoundException, FormatException {
        StringBuilder buffer = FileNameBuilder.newBuilder("(01)");
        // The check digit is computed over the digits written after this position, which starts
        // with firstDigit.
        int initialGtinPosition = buffer.length();
        int firstDigit = ValueReader.readNumber(4, 4, reader.bits);
        buffer.append(firstDigit);
        appendGtinDigits(buffer, 8, initialGtinPosition);
        return reader.decodeAll(48, buffer);
    }
}
