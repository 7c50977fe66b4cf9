/*
 * Relays the tip bar's select-all, deselect-all and dismiss callbacks on the folder video screen
 * to its list fragment, found by the tag "AllLocalVideoListFragment". A callback does nothing to a
 * fragment when no fragment has that tag or it is of another type. Deselect-all also clears the
 * activity's edit-mode flag first, and that happens even when no fragment is found.
 */
package app.callback2;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.download.tasks.DesktopTipController;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;
import app.ads.adapter.SelectableAdapter;

import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

public final class LocalVideoListener implements DesktopTipController.TipListener {
    public final LocalVideoListInFolderActivity activity;

    public LocalVideoListener(LocalVideoListInFolderActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSelectAll() {
        // The fragment is looked up again on every callback rather than kept, so a recreated
        // fragment is still reached.
        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) findFragmentByTag;
            allLocalVideoListFragment.adapter.clearSelection();
            allLocalVideoListFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override // app.download.tasks.DesktopTipController.TipListener
    public final void onDeselectAll() {
        LocalVideoListInFolderActivity localVideoListInFolderActivity = activity;
        // The flag is set directly on the activity field before the fragment is told to leave edit
        // mode.
        localVideoListInFolderActivity.isEditMode = false;
        Fragment findFragmentByTag = localVideoListInFolderActivity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {
            ((AllLocalVideoListTabFragment) findFragmentByTag).setEditMode(false);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override // app.download.tasks.DesktopTipController.TipListener
    public final void onDismiss() {
        Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) findFragmentByTag;
            SelectableAdapter selectableAdapter = allLocalVideoListFragment.adapter;
            MediaTypeMapper taskTypeMapper = new MediaTypeMapper();
            // The adapter task is handed to the adapter's executor together with a new media type
            // mapper, and the redraw on the next line is requested straight away without waiting
            // for that task.
            selectableAdapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, selectableAdapter, taskTypeMapper));
            allLocalVideoListFragment.adapter.notifyDataSetChanged();
        }
    }
}
