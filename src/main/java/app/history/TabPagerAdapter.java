/*
 * Supplies the history pager's pages from two fragment instances already held by HistoryFragment.
 * The page count follows the titles array, and any position above 0 reuses the favorites fragment.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 历史页的分页适配器：第 0 页为扫描历史，其余为收藏历史；创建页面时记录当前页。
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

    public final HistoryFragment fragment;
    public final String[] titles;

    public TabPagerAdapter(HistoryFragment fragment, FragmentManager fm,
                    androidx.lifecycle.Lifecycle lifecycle, String[] titles) {
        super(fm, lifecycle);
        this.fragment = fragment;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // This write happens whenever the pager creates a page, whichever page is on screen, and
        // PagePositionListener overwrites it later.
        fragment.currentTab = position;
        if (position == 0) {
            return fragment.scanHistoryFragment;
        }
        return fragment.favoriteHistoryFragment;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
