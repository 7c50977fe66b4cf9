package app.ui.listener3;

import app.dispatch4.DispatchAdapter;
import app.ads.adapter.SelectionAdapter;
import app.browser.home.AllLocalVideoListFragment;
import app.download5.DownloadBannerView;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

/**
 * Passes delete dialog events on to the AllLocalVideoListFragment in the hosting activity.
 */
public final class LocalVideoListListener implements DownloadBannerView.DeleteDialogListener {

    public final LocalVideoListInFolderActivity activity;

    public LocalVideoListListener(LocalVideoListInFolderActivity localVideoListInFolderActivity) {

        this.activity = localVideoListInFolderActivity;
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        // instanceof is also false for a null lookup, so each method does nothing when no fragment
        // has that tag.
        if (findFragmentByTag instanceof AllLocalVideoListFragment) {

            AllLocalVideoListFragment allLocalVideoListFragment = (AllLocalVideoListFragment) findFragmentByTag;
            // Items are reloaded before notifying, so the adapter shows the new data.
            allLocalVideoListFragment.videoAdapter.updateItems();
            allLocalVideoListFragment.videoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void exitSelectionMode() {
        // The activity flag is cleared even when the fragment is not found.
        this.activity.isInSelectionMode = false;
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListFragment) {
            ((AllLocalVideoListFragment) findFragmentByTag).setSelectionMode(false);
        }
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void sortAndRefresh() {
        Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (findFragmentByTag instanceof AllLocalVideoListFragment) {
            AllLocalVideoListFragment allLocalVideoListFragment = (AllLocalVideoListFragment) findFragmentByTag;
            SelectionAdapter adapter = allLocalVideoListFragment.videoAdapter;
            DispatchAdapter dispatchAdapter = new DispatchAdapter(14);
            // The work is handed to the adapter's executor. notifyDataSetChanged below runs as
            // soon as execute returns, not when that work finishes.
            adapter.executor.execute(new io.bidmachine.media3.exoplayer.audio.j_2(6, adapter, dispatchAdapter));
            allLocalVideoListFragment.videoAdapter.notifyDataSetChanged();
        }
    }
}
