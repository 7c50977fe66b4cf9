package io.bidmachine.ads.networks.mraid;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code (not a BidMachine class): the result of the subscription page
 * that MainActivity opens from the licence downgrade dialog (fileLauncher). On return the licence
 * status is refreshed, as after an upgrade.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity a;

    public b_2(MainActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        a.presenterHolder.getPresenter().setActive(true);
    }
}
