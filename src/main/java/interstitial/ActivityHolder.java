package interstitial;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;
import com.velvotra.director.bench.fullscreennative.ui.view.CountDownProgressButton;

/**
 * The close button's callback on NativeInterstitialActivity: when its countdown finishes,
 * ButtonCountDownTimer lets the activity be closed (closeEnabled).
 */
public final class ActivityHolder implements CountDownProgressButton.Callback {
    public final NativeInterstitialActivity activity;

    public ActivityHolder(NativeInterstitialActivity activity) {
        this.activity = activity;
    }
}
