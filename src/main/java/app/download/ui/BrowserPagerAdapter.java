package app.download.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two pages of the local videos screen: page 0 the playlist (all videos), page 1 the folders.
 * Pages are tagged "f" plus their position, which LocalVideoTabsFragment.getCurrentFragment relies
 * on.
 */
public final class BrowserPagerAdapter extends FragmentStateAdapter {

    public BrowserPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new AllLocalVideoListTabFragment();
        }
        return new AllLocalVideoFolderTabFragment();
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}
