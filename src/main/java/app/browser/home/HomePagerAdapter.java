/*
 * Supplies the two pages of a ViewPager2. Position 0 builds an AllLocalVideoListTabFragment with
 * is_in_folder set to false, and any other position builds an AllLocalVideoFolderTabFragment. Each
 * call creates a new fragment, and FragmentStateAdapter keeps and restores the page fragments.
 */
package app.browser.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.download.ui.AllLocalVideoFolderTabFragment;
import app.download.ui.AllLocalVideoListTabFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {

    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            Fragment fragment = new AllLocalVideoListTabFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_in_folder", false);
            fragment.setArguments(args);
            return fragment;
        } else {
            return new AllLocalVideoFolderTabFragment();
        }
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, matching the two branches of createFragment.
        return 2;
    }
}
