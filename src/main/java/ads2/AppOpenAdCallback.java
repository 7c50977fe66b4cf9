/*
 * Passes app open ad events to the landing activity that owns this callback. A failed show, or the
 * first close, finishes the landing; a successful show sets hasShownAd, which the activity's
 * onResume uses to schedule a delayed task.
 */
package ads2;

import com.velvotra.core.AdsManager;

public final class AppOpenAdCallback implements AdsManager.BannerAdListener {

    public final BaseAppOpenLandingActivity activity;

    public AppOpenAdCallback(BaseAppOpenLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBannerFailed() {
        BaseAppOpenLandingActivity.logger.error("Fail to show app open ad", null);

        if (!activity.isFinishing()) {
            activity.finishLanding();
        }
    }

    @Override
    public final void onAdShowed() {
        BaseAppOpenLandingActivity.logger.debug("App open ad showed");

        activity.hasShownAd = true;
    }

    @Override
    public final void onAdClosed() {
        BaseAppOpenLandingActivity.logger.debug("on app open ad closed");

        // isOnAdClosedCalled makes repeated close callbacks finish the landing only once, and an
        // activity that is already finishing is left alone.
        if (activity.isFinishing() || activity.isOnAdClosedCalled) {
            BaseAppOpenLandingActivity.logger.debug("finishing or has called mIsOnAdClosedCallbackCalled, dont' call again");
            return;
        }

        activity.finishLanding();

        activity.isOnAdClosedCalled = true;
    }
}
