package app.player.ui;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Holds a reference to a VideoViewFragment; the fragment's title bar hands its popup menu events
 * to it.
 */
public final class CastFragmentHolder implements TitleBar.Callback {
    /**
     * Final and set once, so the same fragment stays reachable while this holder lives.
     */
    public final VideoViewFragment fragment;

    public CastFragmentHolder(VideoViewFragment fragment) {
        this.fragment = fragment;
    }
}
