package app.config;

/**
 * The video player's settings. listener is the host's hook for loading thumbnails; while it is
 * null the player shows only its default icons.
 */
public final class ThVideoPlayerConfig {
    public static final ThVideoPlayerConfig instance = new ThVideoPlayerConfig();

    public Object listener;
}
