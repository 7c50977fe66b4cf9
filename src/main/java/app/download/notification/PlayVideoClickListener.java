/*
 * Handles a tap on the play action of the download-complete tip. It tracks the tap and asks the
 * interstitial controller to show the I_OpenFile ad with an OpenFileCallback that opens the file
 * after the ad closes. Then it removes the tip view.
 */
package app.download.notification;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import com.downloader.db.model.DownloadTaskData;

public final class PlayVideoClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final DownloadTaskData taskData;
    public final View anchorView;

    public PlayVideoClickListener(FragmentActivity activity, DownloadTaskData taskData, View anchorView) {
        this.activity = activity;
        this.taskData = taskData;
        this.anchorView = anchorView;
    }
    @Override
    public void onClick(View v) {
        EventTracker.getInstance().trackEvent("play_video_from_complete_tips", null);
        // Show open file ad
        InterstitialAdController.AdShowCallback callback = new OpenFileCallback(activity, taskData.localPath, taskData.mimeType, taskData.id, taskData);
        InterstitialAdController.getInstance().showAd(activity, "I_OpenFile", callback);
        // Dismissal follows the showAd request directly and does not wait for the callback.
        NotificationViewHelper.dismissNotification(activity, this.anchorView);
    }
}
