/*
 * Base of the GS1 decoders: it keeps the bit sequence and builds a ValueReader over it once, and
 * each subclass returns its decoded text from decode.
 */
package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;

public abstract class AbstractDecoder {
    public final BitSequence information;
    public final ValueReader reader;

    public AbstractDecoder(BitSequence information) {
        this.information = information;
        reader = new ValueReader(information);
    }

    public abstract String decode() throws NotFoundException, FormatException;
}
