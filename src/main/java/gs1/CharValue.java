/*
 * Holds one decoded character together with the bit position that follows it.
 */
package gs1;

import decoded.PositionedValue;

public final class CharValue extends PositionedValue {
    public final char symbol;

    public CharValue(char symbol, int newPosition) {
        super(newPosition);
        this.symbol = symbol;
    }
}
