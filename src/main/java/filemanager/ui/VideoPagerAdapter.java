/*
 * Supplies the two pages of the all-videos pager. Position 0 is the video list tab with
 * is_in_folder set to false, and any other position gives the folder tab. These positions match
 * the page numbers used by AllVideosPageChangeListener for sorting and by
 * AllVideosActionListener's "f" plus position lookups.
 */
package filemanager.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.AllLocalVideoFolderTabFragment;

public final class VideoPagerAdapter extends FragmentStateAdapter {

    public VideoPagerAdapter(FragmentActivity host) {
        super(host);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int i) {
        if (i == 0) {
            Fragment fragment = new AllLocalVideoListTabFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_in_folder", false);
            fragment.setArguments(bundle);
            return fragment;
        }

        return new AllLocalVideoFolderTabFragment();
    }

    @Override
    public final int getItemCount() {
        // Only positions 0 and 1 are ever asked for.
        return 2;
    }
}
