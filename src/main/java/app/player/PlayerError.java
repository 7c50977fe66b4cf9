package app.player;

/**
 * Which player plays the video: the local one on this device or a remote (cast) one.
 */
public enum PlayerError {
    Local,
    Remote
}
