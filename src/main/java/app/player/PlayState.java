package app.player;

/**
 * The state of a video player, local or remote.
 */
public enum PlayState {
    Unknown,
    Loading,
    Buffering,
    Playing,
    Pause,
    Completed,
    Error,
    Released
}
