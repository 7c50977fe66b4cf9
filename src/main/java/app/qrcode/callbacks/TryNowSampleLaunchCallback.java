package app.qrcode.callbacks;

import android.content.Intent;

import ads.mediation.AdManager;

import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;

/**
 * Ad callback for {@link TryNowSampleActivity}: starts the given intent both when the ad
 * is closed and when it is not shown.
 */
public final class TryNowSampleLaunchCallback implements AdManager.AdCallback {

    private final TryNowSampleActivity activity;
    private final Intent intent;

    public TryNowSampleLaunchCallback(TryNowSampleActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Both outcomes start the same intent, so the sample screen opens whether or not the ad is
     * shown.
     */
    @Override
    public void onAdNotShown() {
        activity.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(intent);
    }
}
