/*
 * Reacts to the delete banner's callbacks on the all-videos screen by acting on whichever video
 * list tab is showing in the activity's pager. Both refresh and sort find that page by the tag "f"
 * plus the pager's current item, the tag FragmentStateAdapter gives a page whose id is its
 * position. When the current page is not an AllLocalVideoListTabFragment, such as the folder tab,
 * both calls do nothing.
 */
package filemanager.ui;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.ads.adapter.SelectableAdapter;
import app.download5.DownloadBannerView;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;

import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

public final class AllVideosActionListener implements DownloadBannerView.DeleteListener {

    public final AllVideosInDeviceActivity activity;

    public AllVideosActionListener(AllVideosInDeviceActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void refreshVideoFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment videoFragment = (AllLocalVideoListTabFragment) fragment;
            // Selection is cleared before the full redraw so that no row still shows a selection
            // mark afterwards.
            videoFragment.adapter.clearSelection();
            videoFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void exitSelectionMode() {
        // Only switches the activity's video selection mode off; list contents are left as they
        // are.
        activity.setVideoSelectionMode(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void sortVideoFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment videoFragment = (AllLocalVideoListTabFragment) fragment;
            // The same adapter object both runs the queued job and is redrawn on the next line.
            SelectableAdapter adapter = videoFragment.adapter;
            // The job runs on the adapter's own executor
            adapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, adapter, new MediaTypeMapper()));
            videoFragment.adapter.notifyDataSetChanged();
        }
    }
}
