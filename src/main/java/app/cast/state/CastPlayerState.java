package app.cast.state;

/**
 * The playback state of a cast device (Google Cast or DLNA renderer), as the controllers keep it.
 */
public enum CastPlayerState {
    UNKNOWN,
    NO_MEDIA_PRESENT,
    STOPPED,
    PLAYING,
    PAUSED,
    TRANSITIONING,
    LOADING,
    ERROR;

    /** The DLNA name of PAUSED. */
    public static final CastPlayerState PAUSED_PLAYBACK = PAUSED;
}
