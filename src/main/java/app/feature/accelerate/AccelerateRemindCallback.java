/*
 * Connects the rewarded ad shown by AccelerateRemindActivity to the acceleration trial: closing or
 * dismissing the ad finishes the activity, while earning the reward starts the trial countdown
 * through AccelerateManager and shows a confirmation toast.
 */
package app.feature.accelerate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;

import ads.mediation.AdManager;

import one.browser.video.downloader.web.navigation.R;

public final class AccelerateRemindCallback implements AdManager.RewardedAdCallback {

    public final AccelerateRemindActivity activity;

    public AccelerateRemindCallback(AccelerateRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.finish();
    }

    // Called when advertising is closed
    @Override
    public void onAdClosed() {
        activity.finish();
    }

    // Called when user completes the action
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onUserEarnedReward() {
        // startTimer also enables acceleration and posts the first status event; the activity is
        // not finished here.
        AccelerateManager.getInstance().startTimer();
        Context remindActivity = activity;
        Toast.makeText(remindActivity, remindActivity.getString(R.string.toast_acceleration_enabled), Toast.LENGTH_LONG).show();
    }
}
