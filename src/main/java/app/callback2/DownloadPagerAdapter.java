/*
 * Supplies the download manager's pager pages. Position 1 is the downloaded list and every other
 * position is the downloading list. The page count equals the number of tab title resources, so
 * the tabs and pages stay the same in number.
 */
package app.callback2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadingListFragment;

public final class DownloadPagerAdapter extends FragmentStateAdapter {
    public DownloadPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        return position == 1 ? new DownloadedListFragment() : new DownloadingListFragment();
    }

    @Override
    public final int getItemCount() {
        return DownloadManagerActivity.tabTitleResIds.length;
    }
}
