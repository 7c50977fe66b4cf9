/*
 * Lets the delete banner on the folder video screen act on the AllLocalVideoListTabFragment stored
 * under the tag "AllLocalVideoListFragment". Each method looks the fragment up again and does
 * nothing if no fragment of that class sits under the tag, so calls made before the list is added
 * have no effect on it.
 */
package app.ui.listener3;

import app.ads.adapter.SelectableAdapter;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;
import app.download5.DownloadBannerView;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

public final class LocalVideoListListener implements DownloadBannerView.DeleteDialogListener {

    public final LocalVideoListInFolderActivity activity;

    public LocalVideoListListener(LocalVideoListInFolderActivity localVideoListInFolderActivity) {

        this.activity = localVideoListInFolderActivity;
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {

            AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) findFragmentByTag;
            // The selection is cleared before notifying, so the adapter redraws without it.
            allLocalVideoListFragment.adapter.clearSelection();
            allLocalVideoListFragment.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void exitSelectionMode() {
        // The activity flag is cleared before the lookup, so it is reset even when no list
        // fragment is present.
        this.activity.isInSelectionMode = false;
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {
            ((AllLocalVideoListTabFragment) findFragmentByTag).setEditMode(false);
        }
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void sortAndRefresh() {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment allLocalVideoListFragment = (AllLocalVideoListTabFragment) findFragmentByTag;
            SelectableAdapter adapter = allLocalVideoListFragment.adapter;
            MediaTypeMapper mediaTypeMapper = new MediaTypeMapper();
            // Sorting is queued on the adapter's executor with a new MediaTypeMapper, while
            // notifyDataSetChanged runs at once without waiting for that job.
            adapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, adapter, mediaTypeMapper));
            allLocalVideoListFragment.adapter.notifyDataSetChanged();
        }
    }
}
