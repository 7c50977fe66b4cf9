/*
 * Holds a bit position plus two digit counts, which are checked when the object is built.
 */
package gs1;

import decoded.PositionedValue;
import com.google.zxing.FormatException;

public final class RangeValue extends PositionedValue {
    /**
     * The number of digits before and after the decimal point, each within 0 to 10.
     */
    public final int integerDigits;
    public final int fractionDigits;

    public RangeValue(int newPosition, int integerDigits, int fractionDigits) throws FormatException {
        super(newPosition);
        // Both digit counts must be from 0 to 10, or FormatException is thrown.
        if (integerDigits < 0 || integerDigits > 10 || fractionDigits < 0 || fractionDigits > 10) {
            throw FormatException.getFormatInstance();
        }
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
    }
}
