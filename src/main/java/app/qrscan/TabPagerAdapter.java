/*
 * Supplies the history ViewPager2 with the two pages HistoryFragment has already built, with one
 * page per title. Position 0 maps to the scan page and any other position to favorites.
 */
package app.qrscan;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final HistoryFragment owner;
    public final String[] titles;

    public TabPagerAdapter(final HistoryFragment historyFragment, final FragmentManager fragmentManager, final Lifecycle lifecycle, final String[] array) {
        super(fragmentManager, lifecycle);
        owner = historyFragment;
        titles = array;
    }

    @NonNull
    @Override
    public final Fragment createFragment(final int currentTab) {
        // Creating a page also sets the owner's currentTab to that position, even when that page
        // is not the one being shown.
        owner.currentTab = currentTab;
        Fragment fragment;
        if (currentTab == 0) {
            fragment = owner.firstPage;
        } else {
            fragment = owner.secondPage;
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The count follows the title array, so two titles give two pages; a longer array would
        // serve the favorites instance again for every extra position.
        return titles.length;
    }
}
