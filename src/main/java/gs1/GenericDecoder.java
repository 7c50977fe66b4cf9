/*
 * Decodes a payload that has no fixed fields by passing everything from bit 5 to the reader,
 * starting with an empty buffer.
 */
package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

public final class GenericDecoder extends AbstractDecoder {
    public GenericDecoder(BitSequence information) {
        super(information);
    }

    @Override
    public final String decode() throws NotFoundException, FormatException {
        StringBuilder buffer = new StringBuilder();
        return this.reader.decodeAll(5, buffer);
    }
}
