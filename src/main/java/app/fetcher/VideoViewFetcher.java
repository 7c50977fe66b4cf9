package app.fetcher;

/**
 * Hands the full-screen player's controller and cover view the presenter whose current video view
 * they act on. VideoViewFragment makes one per presenter (its CastPlayPresenter) and gives it to
 * both.
 */
public final class VideoViewFetcher {
    public final Object presenter;

    public VideoViewFetcher(Object presenter) {
        this.presenter = presenter;
    }
}
