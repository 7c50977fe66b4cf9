/*
 * Reacts to the selection tip bar of an AllVideosInDeviceActivity by finding the fragment on the
 * current ViewPager2 page and acting on its adapter. The fragment is looked up by the tag "f" plus
 * the page index. FragmentStateAdapter gives its fragments that tag, and FileTabsAdapter keeps
 * item ids equal to positions. If the page holds another fragment type, nothing happens.
 */
package app.callback;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

import app.ads.adapter.SelectableAdapter;
import app.download.tasks.DesktopTipController.TipListener;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;

public final class FileBrowserCallback implements TipListener {
    public final AllVideosInDeviceActivity activity;


    public FileBrowserCallback(AllVideosInDeviceActivity allVideosInDeviceActivity) {
        this.activity = allVideosInDeviceActivity;
    }

    @Override 
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onSelectAll() {
        AllVideosInDeviceActivity allVideosInDeviceActivity = this.activity;
        Fragment fragment = allVideosInDeviceActivity.getSupportFragmentManager().findFragmentByTag("f" + allVideosInDeviceActivity.viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment allLocalVideoListTabFragment = (AllLocalVideoListTabFragment) fragment;
            // Calls clearSelection on the adapter, and the full notifyDataSetChanged then redraws
            // every row, since any of them may have changed state.
            allLocalVideoListTabFragment.adapter.clearSelection();
            allLocalVideoListTabFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override 
    public final void onDeselectAll() {
        // Only leaves edit mode on the activity; the fragment and its adapter are not touched
        // here.
        activity.setEditModeLayout(false);
    }

    @Override 
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onDismiss() {
        AllVideosInDeviceActivity allVideosInDeviceActivity = this.activity;
        Fragment fragment = allVideosInDeviceActivity.getSupportFragmentManager().findFragmentByTag("f" + allVideosInDeviceActivity.viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListTabFragment) {
            AllLocalVideoListTabFragment allLocalVideoListTabFragment = (AllLocalVideoListTabFragment) fragment;
            SelectableAdapter selectableAdapter = allLocalVideoListTabFragment.adapter;
            MediaTypeMapper mediaTypeMapper = new MediaTypeMapper();
            // The adapter's work is handed to its executor along with a fresh MediaTypeMapper, so
            // it may finish after the notifyDataSetChanged call below has already run.
            selectableAdapter.executor.execute(new com.applovin.mediation.adapters.a_2(2, selectableAdapter, mediaTypeMapper));
            allLocalVideoListTabFragment.adapter.notifyDataSetChanged();
        }
    }
}
