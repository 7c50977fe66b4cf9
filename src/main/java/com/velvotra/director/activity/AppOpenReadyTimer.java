package com.velvotra.director.activity;

import android.os.CountDownTimer;

import adtype.AdType;
import ads.BenchAdsManager;
import app.lifecycle2.Logger2;
import app.ads.callbacks.ReadyTimeoutRunnable;
import com.velvotra.core.AdsManager;

/**
 * Periodically check whether app open ads are ready.
 */
public final class AppOpenReadyTimer extends CountDownTimer {

    public final BaseAppOpenLandingActivity activity;
    public final long maxIntervalMs;

    /**
     * @param millisInFuture Max time to wait for ad being ready.
     * @param maxIntervalMs  Value logged as the max interval while waiting.
     */
    public AppOpenReadyTimer(BaseAppOpenLandingActivity activity,
                             long millisInFuture,
                             long maxIntervalMs) {
        // Checks every 200 ms.
        super(millisInFuture, 200L);
        // The activity is kept so onTick can cancel its timer, post to its handler and set its
        // reportedOpportunity flag.
        this.activity = activity;
        this.maxIntervalMs = maxIntervalMs;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null app open ad counts as not ready, and the timer keeps ticking.
        AdsManager.AppOpenAd2 appOpenAd = AdsManager.getInstance().appOpenAd;
        if (appOpenAd != null && appOpenAd.isLoaded()) {
            // Stops further ticks once the ad is ready so it is shown only once; the show is then
            // posted with a delay of 1000 ms.
            activity.readyTimer.cancel();
            BaseAppOpenLandingActivity.LOG.info("App open is ready, begin to show");
            activity.handler.postDelayed(activity::showAppOpenAd, 1000);
            return;
        }

        Logger2 l = BaseAppOpenLandingActivity.LOG;
        l.info("Ad not ready, millisUntilFinished: " + millisUntilFinished
                + ", maxInterval: " + maxIntervalMs);

        // Report the show opportunity once, when less than 3 seconds are left.
        if (millisUntilFinished < 3000 && !activity.reportedOpportunity) {
            l.info("Report BenchAds show opportunity");
            BenchAdsManager.getInstance().reportOpportunity(AdType.AppOpen);
            activity.reportedOpportunity = true;
        }
    }

    @Override
    public void onFinish() {
        // The final step is posted to the activity's handler rather than run directly: the start
        // goes on without the ad, which is reported as not ready.
        activity.handler.post(new ReadyTimeoutRunnable(activity));
    }

}
