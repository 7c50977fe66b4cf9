/*
 * Keeps HistoryFragment.currentTab in step with the pager and, on every scroll or page change,
 * takes the shared title bar out of Edit mode and puts the current child list back in View mode.
 * Both callbacks write the fragment's public fields directly, so its title bar and both child
 * fragments must be non-null once paging starts.
 */
package app.history;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;

/**
 * 页面变化时记录当前页，并让标题栏和当前页面回到浏览模式。
 */
public final class PagePositionListener extends ViewPager2.OnPageChangeCallback {

    public final HistoryFragment fragment;

    public PagePositionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This fires repeatedly during a drag, and position is the leftmost visible page, so
        // currentTab is only taken from it once the page has settled.
        if (positionOffset == 0f) {
            fragment.currentTab = position;
        }
        if (fragment.titleBar2.getTitleMode() == TitleBar.TitleMode.Edit) {
            fragment.titleBar2.setTitleMode(TitleBar.TitleMode.View);
        }
        // During a drag currentTab still holds the last settled page, so dragging from page 0
        // toward page 1 resets the scan list, not the favorites list.
        if (fragment.currentTab == 0) {
            fragment.scanHistoryFragment.setEditMode(TitleBar.TitleMode.View);
        } else {
            fragment.favoriteHistoryFragment.setEditMode(TitleBar.TitleMode.View);
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;
        if (fragment.titleBar2.getTitleMode() == TitleBar.TitleMode.Edit) {
            fragment.titleBar2.setTitleMode(TitleBar.TitleMode.View);
        }
        if (fragment.currentTab == 0) {
            fragment.scanHistoryFragment.setEditMode(TitleBar.TitleMode.View);
        } else {
            fragment.favoriteHistoryFragment.setEditMode(TitleBar.TitleMode.View);
        }
    }
}
