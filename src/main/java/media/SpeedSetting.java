/*
 * Immutable pairing of a label with a float speed value, both set once in the constructor.
 */
package media;

public final class SpeedSetting {

    public final String label;
    public final float speed;

    public SpeedSetting(String label, float speed) {
        this.label = label;
        this.speed = speed;
    }
}
