/*
 * Keeps QrCodeListActivity in view mode when the visible page changes: the title bar and the
 * fragment of the newly current tab are set to TitleMode.View.
 */
package app.qrcode.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final QrCodeListActivity activity;

    public TabPageChangeListener(QrCodeListActivity a) {
        this.activity = a;
    }

    @Override
    public void onPageScrolled(int position, float f, int i) {
        QrCodeListActivity a = activity;
        // Acts only once scrolling has settled (offset 0) on a page other than currentTab.
        // Example: when swiping from tab 0 to 1, the call with position 1 and offset 0 updates
        // once; later calls see currentTab 1 and return.
        if (f != 0f || a.currentTab == position) {
            return;
        }
        a.currentTab = position;
        TitleBar titleBar = a.titleBar;
        TitleBar.TitleMode state = TitleBar.TitleMode.View;
        if (titleBar != null) {
            titleBar.setTitleMode(state);
        }
        if (a.currentTab == 0) {
            a.favoriteFragment.setEditMode(state);
        } else {
            a.scanHistoryFragment.setEditMode(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        QrCodeListActivity a = activity;
        // Unlike onPageScrolled, this resets the mode even when position already equals
        // currentTab.
        a.currentTab = position;
        TitleBar titleBar = a.titleBar;
        TitleBar.TitleMode state = TitleBar.TitleMode.View;
        if (titleBar != null) {
            titleBar.setTitleMode(state);
        }
        if (a.currentTab == 0) {
            a.favoriteFragment.setEditMode(state);
        } else {
            a.scanHistoryFragment.setEditMode(state);
        }
    }
}
