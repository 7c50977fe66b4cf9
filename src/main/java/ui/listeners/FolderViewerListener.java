/*
 * Selection-mode callbacks for the folder viewer, each acting on the fragment tagged
 * VTFilesFragment. When that fragment is absent or is not a VaultFilesFragment, the fragment is
 * left alone. Deselect all clears the adapter's selection and redraws every row. Exiting selection
 * mode clears the activity's edit flag and turns off the fragment's selection mode. Select all
 * builds a task from the adapter and a callback on the fragment, then runs it on the adapter's
 * executor rather than on the calling thread.
 */
package ui.listeners;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.fragments.VaultFilesFragment;

import app.ui.list2.VideoFileAdapter;
import selection.SelectionController;

import io.bidmachine.M_2;

public final class FolderViewerListener implements SelectionController.Callback {
    public final FolderViewerActivity activity;

    public FolderViewerListener(FolderViewerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDeselectAll() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment instanceof VaultFilesFragment filesFragment) {
            filesFragment.filesAdapter.clearSelection();
            filesFragment.filesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onExitSelectionMode() {
        // The edit flag is cleared even when no files fragment is found.
        activity.editMode = false;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment instanceof VaultFilesFragment filesFragment) {
            filesFragment.setSelectionMode(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSelectAll() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment instanceof VaultFilesFragment filesFragment) {
            VideoFileAdapter adapter = filesFragment.filesAdapter;
            M_2 callback = new M_2(filesFragment, 5);
            io.bidmachine.media3.exoplayer.audio.j_2 task = new io.bidmachine.media3.exoplayer.audio.j_2(6, adapter, callback);
            // Runs on the adapter's background executor.
            adapter.executor.execute(task);
        }
    }
}
