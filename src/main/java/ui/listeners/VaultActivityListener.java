/*
 * Each callback finds the current page's fragment by the tag f plus the pager's current item, the
 * tag form ViewPager2's FragmentStateAdapter uses with default item ids. Deselect all clears the
 * adapter's selection and redraws every row. Select all builds a task from the adapter and a
 * callback on the fragment and runs it on the adapter's executor. Exiting selection mode hands off
 * to setEditMode, whatever page is shown.
 */
package ui.listeners;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.ui.list2.VideoFileAdapter;
import selection.SelectionController;

import io.bidmachine.M_2;

/**
 * Selection callbacks that act only on the page currently shown, and only when it is a
 * VaultFilesFragment.
 */
public final class VaultActivityListener implements SelectionController.Callback {
    public final VaultActivity activity;

    public VaultActivityListener(VaultActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDeselectAll() {
        // Under VaultPagerAdapter, page 1 has tag f1 and holds a VaultFolderFragment, so the check
        // fails there and nothing happens.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (fragment instanceof VaultFilesFragment filesFragment) {
            filesFragment.filesAdapter.clearSelection();
            filesFragment.filesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onExitSelectionMode() {
        // Unlike the other two callbacks, this one does not look up any fragment.
        activity.setEditMode(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSelectAll() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (fragment instanceof VaultFilesFragment filesFragment) {
            VideoFileAdapter adapter = filesFragment.filesAdapter;
            M_2 callback = new M_2(filesFragment, 5);
            io.bidmachine.media3.exoplayer.audio.j_2 task = new io.bidmachine.media3.exoplayer.audio.j_2(6, adapter, callback);
            // Runs on the adapter's background executor.
            adapter.executor.execute(task);
        }
    }
}
