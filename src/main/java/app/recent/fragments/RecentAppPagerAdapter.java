/*
 * Feeds a ViewPager2 from a list of fragment entries, one page per entry, building each page's
 * fragment lazily from that entry's supplier.
 */
package app.recent.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import util.FragmentEntry;
import util.ValueSupplier;

public final class RecentAppPagerAdapter extends FragmentStateAdapter {
    public final List entries;

    public RecentAppPagerAdapter(FragmentActivity activity, List fragments) {
        super(activity);
        this.entries = fragments;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        // The supplier is called on each page creation, so each entry must hold a ValueSupplier
        // whose get returns a Fragment.
        return (Fragment) ((ValueSupplier) ((FragmentEntry) this.entries.get(position)).supplier).get();
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }
}
