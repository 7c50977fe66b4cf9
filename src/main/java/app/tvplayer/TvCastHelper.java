package app.tvplayer;

/**
 * The TV cast helper, a single instance; the cast screens only make sure it exists.
 */
public final class TvCastHelper {
    public static final TvCastHelper INSTANCE = new TvCastHelper();
}
