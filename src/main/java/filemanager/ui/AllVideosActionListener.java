package filemanager.ui;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.ads.adapter.SelectionAdapter;
import app.download5.DownloadBannerView;
import app.browser.home.AllLocalVideoListFragment;
import app.dispatch4.DispatchAdapter;

import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

public final class AllVideosActionListener implements DownloadBannerView.DeleteListener {

    public final AllVideosInDeviceActivity activity;

    public AllVideosActionListener(AllVideosInDeviceActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void refreshVideoFragment() {
        // Finds the current page by "f" plus its index, the tag FragmentStateAdapter gives its
        // pages, e.g. "f0" for the first.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        // The folder page or a missing fragment is left alone.
        if (fragment instanceof AllLocalVideoListFragment) {
            AllLocalVideoListFragment videoFragment = (AllLocalVideoListFragment) fragment;
            videoFragment.videoAdapter.clearSelection();
            videoFragment.videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void exitSelectionMode() {
        activity.setVideoSelectionMode(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void sortVideoFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListFragment) {
            AllLocalVideoListFragment videoFragment = (AllLocalVideoListFragment) fragment;
            SelectionAdapter adapter = videoFragment.videoAdapter;
            // The job runs on the adapter's own executor
            adapter.executor.execute(new io.bidmachine.media3.exoplayer.audio.j_2(6, adapter, new DispatchAdapter(14)));
            videoFragment.videoAdapter.notifyDataSetChanged();
        }
    }
}
