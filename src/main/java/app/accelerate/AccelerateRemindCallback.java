/*
 * Handles the results of a rewarded ad shown from AccelerateRemindActivity. A failure loads and
 * shows the ad again, closing the ad finishes the activity, and an earned reward starts the
 * acceleration trial.
 */
package app.accelerate;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;

import one.browser.video.downloader.web.navigation.R;

public final class AccelerateRemindCallback implements com.velvotra.core.AdsManager.RewardedAdListener {
    public final AccelerateRemindActivity activity;

    public AccelerateRemindCallback(AccelerateRemindActivity accelerateRemindActivity) {
        this.activity = accelerateRemindActivity;
    }

    @Override
    public void onRewardedFailed() {
        int i = AccelerateRemindActivity.DEFAULT_FLAG;
        this.activity.loadAndShowRewardedAd();
    }

    @Override
    public void onAdClosed() {
        this.activity.finish();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onUserEarnedReward() {
        // Starts or restarts the trial countdown and turns acceleration on.
        AccelerateManager.getInstance().start();
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, this.activity.getString(R.string.accelerate_started), 1).show();
    }
}
