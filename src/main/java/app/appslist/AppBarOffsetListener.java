/*
 * Passes each app bar offset change, unchanged, to the fast scroller given at construction through
 * its setOffset method.
 */
package app.appslist;

import com.jalnolin.ui.views.FastScroller;
import com.google.android.material.appbar.AppBarLayout;

public final class  AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FastScroller scroller;

    public AppBarOffsetListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        this.scroller.setOffset(offset);
    }
}
