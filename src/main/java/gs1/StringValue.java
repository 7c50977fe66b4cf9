/*
 * Holds decoded text and the bit position after it, with an optional count. hasCount tells which
 * constructor was used, and count is 0 when it is absent.
 */
package gs1;

import decoded.PositionedValue;

public final class StringValue extends PositionedValue {
    public final boolean hasCount;
    public final int count;

    public final String text;

    public StringValue(int newPosition, String text, int count) {
        super(newPosition);
        hasCount = true;
        this.count = count;
        this.text = text;
    }

    public StringValue(int newPosition, String text) {
        super(newPosition);
        this.text = text;
        hasCount = false;
        count = 0;
    }
}
