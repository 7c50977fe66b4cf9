/*
 * Closes the "preparing_ads_dialog" and then shows the interstitial for the scene through the
 * controller. If the activity is finishing, it does nothing at all.
 */
package dravovex;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public final class ShowDialogTask implements Runnable {
    public final InterstitialAdController controller;
    public final FragmentActivity activity;
    public final String scene;
    public final InterstitialAdController.AdShowCallback callback;

    public ShowDialogTask(FragmentActivity activity, String scene, InterstitialAdController.AdShowCallback callback, InterstitialAdController controller) {
        this.controller = controller;
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public final void run() {
        InterstitialAdController adController = this.controller;
        FragmentActivity activity = this.activity;
        // A finishing activity skips both the dismissal and the show.
        if (!activity.isFinishing()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The fragment under that tag is cast to ThemedDialogBuilder, so a fragment of another
            // type there would throw ClassCastException.
            ThemedDialogBuilder dialog = (ThemedDialogBuilder) supportFragmentManager.findFragmentByTag("preparing_ads_dialog");
            // Dismissal happens only for a dialog that is found, added and not detached; the ad
            // check below runs either way.
            if (!(dialog == null || !dialog.isAdded() || dialog.isDetached())) {
                dialog.dismissSafely(activity);
            }
            String scene = this.scene;
            InterstitialAdController.AdShowCallback adShowCallback = this.callback;
            // shouldShowInterstitial is checked when this runs, not when it was posted, so changes during
            // the dialog count.
            if (InterstitialAdController.shouldShowInterstitial(scene, adShowCallback)) {
                adController.doShowAd(activity, scene, adShowCallback);
            } else {
                InterstitialAdController.logger.debug("Should not show after loading dialog");
            }
        }
    }
}
