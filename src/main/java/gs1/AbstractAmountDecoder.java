/*
 * Decodes a payload that must be exactly 60 bits long: a GTIN read from bit 5, then a 15-bit field
 * at bit 45. The subclass's appendAi and extractValue supply that field's AI label and value. Any
 * other length throws NotFoundException.
 */
package gs1;

import bitstream.BitSequence;
import com.google.zxing.NotFoundException;

public abstract class AbstractAmountDecoder extends AbstractNumericDecoder {

    public AbstractAmountDecoder(BitSequence information) {
        super(information);
    }

    @Override
    public final String decode() throws NotFoundException {
        if (information.size == 60) {
            StringBuilder buff = new StringBuilder();
            appendGtin(5, buff);
            appendNumericField(buff, 45, 15);
            return buff.toString();
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
