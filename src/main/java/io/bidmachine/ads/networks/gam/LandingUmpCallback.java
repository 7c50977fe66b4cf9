package io.bidmachine.ads.networks.gam;

import ads2.BaseAppOpenLandingActivity;
import consent.ConsentCallback;

/**
 * Holder of the program's own code, built as {@code new LandingUmpCallback(target, n)} and handed to
 * ads2.AdManager.handleUmp: it switches on n when the consent (UMP) flow completes.
 * Case 8: BaseAppOpenLandingActivity.tryHandleUmp: UMP handling is over, so the landing screen goes
 * on to the app-open ad decision unless it is paused (onResume then starts it).
 */
public final class LandingUmpCallback implements ConsentCallback {
    public final Object target;
    public final int kind;

    public LandingUmpCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 8: {
                BaseAppOpenLandingActivity<?> activity = (BaseAppOpenLandingActivity<?>) this.target;
                BaseAppOpenLandingActivity.logger.debug("Handle UMP complete");
                activity.isHandlingUmp = false;
                if (!activity.paused) {
                    activity.showAppOpenAdOrNot();
                }
                return;
            }
            default:
                return;
        }
    }
}
