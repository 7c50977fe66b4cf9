package app.callback2;

/**
 * Holder of the player's state listener, as the ListenerList events of this package call it
 * (ShuffleModeEvent, SurfaceSizeEvent, RepeatModeEvent, ListenerEvent).
 */
public final class Callbacks {

    /**
     * Each change has an empty default, so a listener overrides only the ones it needs.
     */
    public interface Listener {
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onDataChanged(int value) {
        }

        default void onTrackInfoChanged(Tracks2 tracks) {
        }

        default void onVideoInfoChanged(media2.VideoSize2 videoSize) {
        }
    }
}
