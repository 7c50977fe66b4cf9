package app.vault.media;

/**
 * The vault video player's settings: mode is read as the player is opened from the vault list.
 */
public final class VideoPlayerConfig {
    public static int mode;
}
