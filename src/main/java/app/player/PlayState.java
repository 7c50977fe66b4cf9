package app.player;

/**
 * The state of a video player, local or remote. The players' state switches key on the ordinals
 * (1 Loading, 2 Playing, 3 Buffering, 4 Pause).
 */
public enum PlayState {
    Unknown,
    Loading,
    Playing,
    Buffering,
    Pause,
    Completed,
    Error,
    Released
}
