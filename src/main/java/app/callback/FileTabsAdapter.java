/*
 * Supplies the two pages of the local video screen: position 0 is a flat video list, and any other
 * position is the folder list.
 */
package app.callback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ui.AllLocalVideoFolderTabFragment;
import app.download.ui.AllLocalVideoListTabFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class FileTabsAdapter extends FragmentStateAdapter {
    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        if (i == 0) {
            AllLocalVideoListTabFragment allLocalVideoListTabFragment = new AllLocalVideoListTabFragment();
            Bundle bundle = new Bundle();
            // The list tab is flagged as not being inside a folder; the folder tab is created with
            // no arguments.
            bundle.putBoolean("is_in_folder", false);
            allLocalVideoListTabFragment.setArguments(bundle);
            return allLocalVideoListTabFragment;
        }
        return new AllLocalVideoFolderTabFragment();
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, so createFragment only sees positions 0 and 1. TabPageChangeListener and
        // FileBrowserCallback assume this same page order.
        return 2;
    }

    public FileTabsAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }
}
