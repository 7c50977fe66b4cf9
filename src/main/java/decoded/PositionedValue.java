package decoded;

/**
 * A value read from the bit stream, with the position just past it.
 */
public abstract class PositionedValue {
    public final int newPosition;

    public PositionedValue(int newPosition) {
        this.newPosition = newPosition;
    }
}
