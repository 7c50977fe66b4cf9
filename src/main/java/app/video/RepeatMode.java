/*
 * Repeat modes that each carry an int code; Disable uses -1.
 */
package app.video;

/**
 * Media repeat mode.
 */
public enum RepeatMode {

    RepeatList(0), RepeatSingle(1), RANDOM(2), Disable(-1);

    public final int value;

    RepeatMode(int value) {
        this.value = value;
    }
}
