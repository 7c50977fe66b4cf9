/*
 * Maps a view click to one of six actions by the action code. The actions are resetting the sort
 * of the device video screen, closing the feedback, news list or shortcut search screen, opening
 * the browser from the downloading list, and closing full-screen playback. The target is cast per
 * branch, so each code must be paired with an object of the matching type. Every code other than 0
 * to 4 reaches the full-screen video branch.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

import app.download.ui.DownloadingListFragment;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds activities, a fragment or a view, depending on the action; each branch casts it to its
     * own type.
     */
    public final Object target;


    public NavigationClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override 
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                AllVideosInDeviceActivity allVideosInDeviceActivity = (AllVideosInDeviceActivity) obj;
                // Action 0 only switches the screen back to sort type 0. It does not close anything.
                allVideosInDeviceActivity.setSortType(0);
                return;
            case 1:
                Activity feedbackActivity = (FeedbackActivity) obj;
                feedbackActivity.finish();
                return;
            case 2:
                Activity newsListActivity = (NewsListActivity) obj;
                newsListActivity.finish();
                return;
            case 3:
                DownloadingListFragment downloadingListFragment = (DownloadingListFragment) obj;
                Intent intent = new Intent(downloadingListFragment.getContext(), WebBrowserNavigationActivity.class);
                // Launched through the fragment's registered launcher, so the browser's result
                // returns to the fragment.
                downloadingListFragment.activityLauncher.launch(intent);
                return;
            case 4:
                Activity searchShortcutActivity = (SearchShortcutActivity) obj;
                searchShortcutActivity.finish();
                return;
            default:
                VideoBottomBarView.BottomBarListener bottomBarListener = ((VideoBottomBarView) obj).listener;
                // Without a bottom-bar listener the click does nothing and the screen stays open.
                if (bottomBarListener != null) {
                    FullScreenVideoWidgetController fullScreenVideoWidgetController = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) bottomBarListener).controller;
                    ControlsHandler controlListener = fullScreenVideoWidgetController.playerListener;
                    // The cast presenter is told to exit (its current player stops) before the
                    // widget's screen closes. The screen closes even when no control listener is set.
                    if (controlListener != null) {
                        ((CastPlayPresenter.SeekListener) controlListener).presenter.stopCurrentPlayer();
                    }
                    // requireActivity throws if the host fragment is no longer attached to an
                    // activity.
                    fullScreenVideoWidgetController.hostFragment.requireActivity().finish();
                }
                return;
        }
    }
}
