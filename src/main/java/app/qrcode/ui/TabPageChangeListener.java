/*
 * Keeps QrCodeListActivity.selectedTab in step with ViewPager2. On each change it puts the title
 * bar back into View mode and notifies the matching fragment: qrCodeFragment for page 0 and
 * historyFragment for any other page.
 */
package app.qrcode.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final QrCodeListActivity activity;

    public TabPageChangeListener(QrCodeListActivity codeListActivity) {
        super();
        activity = codeListActivity;
    }

    @Override
    public void onPageSelected(int position) {
        QrCodeListActivity activity = this.activity;
        activity.selectedTab = position;
        TitleBar titleBar = activity.titleBar;
        TitleBar.TitleMode state = TitleBar.TitleMode.View;
        if (titleBar != null) {
            titleBar.setTitleMode(state);
        }
        if (activity.selectedTab == 0) {
            activity.qrCodeFragment.onTitleModeChanged(state);
        } else {
            activity.historyFragment.onTitleModeChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        QrCodeListActivity activity = this.activity;
        // Acts only when the pager has settled exactly on a page (offset 0) that differs from
        // selectedTab. Example: with selectedTab 0, a scroll report of position 0 at offset 0.4
        // returns, while a report of position 1 at offset 0 switches to 1. A later onPageSelected
        // for page 1 still repeats the update, because that method does not check selectedTab.
        if (positionOffset != 0f || activity.selectedTab == position) {
            return;
        }
        activity.selectedTab = position;
        TitleBar titleBar = activity.titleBar;
        TitleBar.TitleMode state = TitleBar.TitleMode.View;
        if (titleBar != null) {
            titleBar.setTitleMode(state);
        }
        if (activity.selectedTab == 0) {
            activity.qrCodeFragment.onTitleModeChanged(state);
        } else {
            activity.historyFragment.onTitleModeChanged(state);
        }
    }
}
