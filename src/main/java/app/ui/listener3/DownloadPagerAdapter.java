/*
 * Supplies the download manager pager's pages, one per entry in
 * DownloadManagerActivity.tabTitleResIds.
 */
package app.ui.listener3;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadingListFragment;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;

public final class DownloadPagerAdapter extends FragmentStateAdapter {
    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        // Only position 1 gives the downloaded list; position 0 and any other index give a new
        // downloading list, so with two titles page 0 is downloading and page 1 downloaded.
        if (i != 1) {
            return new DownloadingListFragment();
        }
        return new DownloadedListFragment();
    }

    @Override
    public final int getItemCount() {
        return DownloadManagerActivity.tabTitleResIds.length;
    }

    public DownloadPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
