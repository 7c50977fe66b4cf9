package app.scroll;

import com.belnorex.fragments.VaultFilesFragment;
import com.welvelix.common.ui.fastscroller.FastScroller;

/**
 * The vault file list's fast-scroller callback: the thumb is offered only while the list holds more
 * items than its view mode's threshold (fastScrollVisible).
 */
public final class FastScrollListener implements FastScroller.Callback {
    public final VaultFilesFragment fragment;

    public FastScrollListener(VaultFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMoreItems() {
        return fragment.fastScrollVisible;
    }
}
