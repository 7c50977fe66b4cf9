package app.player.ui;

/**
 * Holds a reference to a VideoViewFragment.
 */
public final class CastFragmentHolder {
    /**
     * Final and set once, so the same fragment stays reachable while this holder lives.
     */
    public final VideoViewFragment fragment;

    public CastFragmentHolder(VideoViewFragment fragment) {
        this.fragment = fragment;
    }
}
