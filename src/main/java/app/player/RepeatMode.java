/*
 * Playback repeat modes, each carrying an int code; Disable uses -1.
 */
package app.player;

public enum RepeatMode {
    RepeatList(0),
    RepeatSingle(1),
    RANDOM(2),
    Disable(-1);

    public final int value;

    RepeatMode(int value) {
        this.value = value;
    }
}
