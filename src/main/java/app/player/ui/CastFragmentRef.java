package app.player.ui;

/**
 * Holds a reference to a VideoViewFragment.
 */
public final class CastFragmentRef {
    /**
     * Final and set once, so the same fragment stays reachable while this holder lives.
     */
    public final VideoViewFragment fragment;

    public CastFragmentRef(VideoViewFragment fragment) {
        this.fragment = fragment;
    }
}
