/*
 * Compares in one of two modes picked at construction: kind 0 orders Format objects through
 * BaseTrackSelection, and any other kind orders bottom bar items by their order field.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.jalnolin.ui.views.BottomBar;

import app.movecopy.DirectoryFragment;

import io.bidmachine.media3.common.Format;

import java.util.Comparator;

import app.lifecycle2.Logger2;

public final class a_2 implements Comparator {

    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return BaseTrackSelection.a((Format) first, (Format) second);
            default:
                BottomBar.BottomBarItem bottomBarItem = (BottomBar.BottomBarItem) first;
                BottomBar.BottomBarItem bottomBarItem2 = (BottomBar.BottomBarItem) second;
                Logger2 logger = DirectoryFragment.LOGGER;
                // Integer.compare avoids the overflow a subtraction could hit; orders 2 and 5 give
                // a negative result, so the lower order sorts first.
                return Integer.compare(bottomBarItem.order, bottomBarItem2.order);
        }
    }
}
