package app.qrscan;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Whenever the pager moves, the shared title bar leaves edit mode and the current page's bar is
 * reset. This keeps a selection begun on one tab from carrying over to the other.
 */
public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HistoryFragment owner;

    public TabPageChangeCallback(final HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(final int currentTab, final float positionOffset, final int positionOffsetPixels) {
        // Position 0 is the scan page; any other position is treated as the favorites page. It is
        // the leftmost visible page, so it names the tab only once the page has settled.
        if (positionOffset == 0f) {
            owner.currentTab = currentTab;
        }
        if (owner.titleBar2.getTitleMode() == TitleBar.TitleMode.Edit) {
            owner.titleBar2.setTitleMode(TitleBar.TitleMode.View);
        }
        if (owner.currentTab == 0) {
            owner.firstPage.setTitleBarMode(TitleBar.TitleMode.View);
        } else {
            owner.secondPage.setTitleBarMode(TitleBar.TitleMode.View);
        }
    }

    @Override
    public final void onPageSelected(final int currentTab) {
        owner.currentTab = currentTab;
        if (owner.titleBar2.getTitleMode() == TitleBar.TitleMode.Edit) {
            owner.titleBar2.setTitleMode(TitleBar.TitleMode.View);
        }
        if (owner.currentTab == 0) {
            owner.firstPage.setTitleBarMode(TitleBar.TitleMode.View);
        } else {
            owner.secondPage.setTitleBarMode(TitleBar.TitleMode.View);
        }
    }
}
