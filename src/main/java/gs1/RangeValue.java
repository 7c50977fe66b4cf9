package gs1;

import decoded.PositionedValue;
import readerrors.InvalidFormatException;

public final class RangeValue extends PositionedValue {
    public final int integerDigits;
    public final int fractionDigits;

    public RangeValue(int newPosition, int integerDigits, int fractionDigits) throws InvalidFormatException {
        super(newPosition);
        // Both digit counts must be from 0 to 10, or InvalidFormatException is thrown.
        if (integerDigits < 0 || integerDigits > 10 || fractionDigits < 0 || fractionDigits > 10) {
            throw InvalidFormatException.getInstance();
        }
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
    }
}
