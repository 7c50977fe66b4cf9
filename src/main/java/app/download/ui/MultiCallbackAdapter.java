/*
 * Implements six callback interfaces in one class, each method casting the shared target to the
 * type it needs and, for fragment results, branching on the action code. Tab setup builds a styled
 * title view, the button toggles the history filter, and a fragment result either deletes the
 * selected downloading tasks or shows an interstitial ad. The lazy value reads from a GAM ad, the
 * listener event reports a load start with stored media load data, and download completion asks a
 * folder view to go back. An instance only works for the methods whose cast matches its target;
 * others throw ClassCastException.
 */
package app.download.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;
import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.VTSearchActivity;

import app.ads.adapter.SelectableAdapter;
import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.download.tasks.DownloadManager2;
import app.history.HistoryFragment;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import listeners.ListenerList;
import app.view.DownloadingPresenter;
import app.view.FolderView;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.lang.reflect.Array;

import one.browser.video.downloader.web.navigation.R;

public final class MultiCallbackAdapter implements androidx.fragment.app.FragmentResultListener, ListenerList.Event, LazyValue, DownloadManager2.Listener, TitleBar.ButtonClickListener, TabLayoutMediator.TabConfigurationStrategy {


    /**
     * Read only by onFragmentResult: 0 is the delete branch and any other value the ad branch.
     */
    public final int action;
    public final Object target;

    // Only the load data is kept; the other arguments are not used.
    public MultiCallbackAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {

        // The load-event constructor fixes action at 1 and keeps only the load data, which invoke
        // later hands to each listener.
        this.action = 1;
        this.target = loadData;

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        DownloadManagerActivity activity = (DownloadManagerActivity) target;
        // Titles come from a static array indexed by tab position, so tab 2 uses
        // tabTitleResIds[2].
        int[] titles = DownloadManagerActivity.tabTitleResIds;

        // Positions beyond tabTitleResIds get no custom view and keep the tab's default look.
        if (position < titles.length) {

            TextView view = new TextView(activity);
            view.setText(titles[position]);
            view.setGravity(Gravity.CENTER);
            // The text appearance is applied before the colour, so the explicit colour replaces
            // any colour the style sets.
            view.setTextAppearance(R.style.myTabTextStyle);
            view.setTextColor(activity.getColor(R.color.text_common_color_second));
            tab.setCustomView(view);

        }

    }

    @Override
    public void onClick(View view) {

        HistoryFragment fragment = (HistoryFragment) target;
        HistoryFragment.log.log("filter button");

        // Each click toggles the filter bar, and it is
        // tracked either way.
        if (fragment.filterContainer.getVisibility() == View.VISIBLE) {

            fragment.filterContainer.setVisibility(View.GONE);

        }

        else {

            fragment.filterContainer.setVisibility(View.VISIBLE);

        }

        EventTracker.getInstance().trackEvent("CLK_HistoryFilter", null);

    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {

        switch (action) {

            case 0: {

                DownloadingListFragment fragment = (DownloadingListFragment) target;

                // Only a result with bundle_key_delete_confirmed true deletes; a missing key
                // counts as false, and the list then keeps its edit mode.
                if (result.getBoolean("bundle_key_delete_confirmed", false)) {

                    DownloadingPresenter handler = fragment.presenterHolder.get();
                    SelectableAdapter adapter = fragment.adapter;
                    Object[] empty = (Object[]) Array.newInstance(Long.class, 0);
                    Long[] boxedIds = (Long[]) adapter.selectedItems.toArray(empty);
                    long[] ids = new long[boxedIds.length];

                    for (int i = 0; i < boxedIds.length; i++) {

                        ids[i] = boxedIds[i];

                    }

                    // The ids were copied from the selection before removeSelected runs and before
                    // edit mode ends.
                    handler.removeSelected(ids);
                    fragment.setEditMode(false);

                }

                return;
            }
            default: {

                VTSearchActivity activity = (VTSearchActivity) target;

                // The ad is shown only while the activity is resumed, so a result arriving in the
                // background shows nothing.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {

                    InterstitialAdController.getInstance().show(activity, "I_DeleteDownloadedTask", null);

                }

                return;
            }

        }

    }

    @Override
    public Object get() {

        return InternalGAMAd.g((InternalGAMAd) target);

    }

    @Override
    public void invoke(Object listener) {

        // Called once per listener in the list, each receiving the same stored load data.
        MediaLoadData loadData = (MediaLoadData) target;
        ((AnalyticsListener) listener).onLoadStarted(loadData);

    }

    @Override
    public void onComplete() {

        FolderView view = (FolderView) ((DownloadTaskVideoPlayPresenter) target).view;
        // With no view attached the completion is ignored.
        if (view == null) return;
        view.onBackRequested();
    }

    /**
     * Action matters only to onFragmentResult; the other methods use the target alone.
     */
    public MultiCallbackAdapter(Object target, int action) {

        this.action = action;
        this.target = target;

    }
}
