/*
 * On run, the stored target is cast to the type its kind expects and handed to that kind's action.
 * Kinds 1 to 4 and 6 pass the target to static helpers of network, media and file classes. Kind 5
 * starts an overlay helper's animator, and kind 0 drives a fast-scroller fade. Any other kind logs
 * a consent analytics event. A target of the wrong type for its kind fails with ClassCastException
 * only when the runnable runs.
 */
package app.ui.drawable;

import android.view.View;

import com.welvelix.common.ui.fastscroller.FadeState;
import com.welvelix.common.ui.fastscroller.ScrollState;

import ads2.AdManager;

import analytics.Analytics;

import consent.ConsentInfo;

import io.bidmachine.NetworkRegistry;
import io.bidmachine.NetworkRegistryCallback;
import io.bidmachine.iab.utils.Utils;
import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;

import l2.OverlayLayoutHelper;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

/** Runs one of several deferred actions, selected by kind. */
public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Callers must pair each kind with a target of the type run() casts it to.
     */
    public DelegatingRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                // A null target is skipped. Otherwise the target is cast to an AdManager activity
                // callback, whose activity supplies the consent info sent with the
                // "ump_disabled_status" event.
                final ConsentInfo consentInfo = (ConsentInfo) target;
                if (consentInfo != null) {
                    final AdManager.ActivityCallback callback = (AdManager.ActivityCallback) consentInfo;
                    Analytics.getInstance().trackEvent("ump_disabled_status", AdManager.getConsentInfo(callback.activity));
                }
                return;
            }
            case 6: {
                FileLoader.c((FileLoader) target);
                return;
            }
            case 5: {
                ((OverlayLayoutHelper) target).animator.start();
                return;
            }
            case 4: {
                PreloadMediaSource.c((PreloadMediaSource) target);
                return;
            }
            case 3: {
                DashMediaSource.b((DashMediaSource) target);
                return;
            }
            case 2: {
                Utils.b((String) target);
                return;
            }
            case 1: {
                NetworkRegistry.b((NetworkRegistryCallback) target);
                return;
            }
            case 0: {
                // prepare() must run first. Only when it leaves the state ready are the two views
                // animated and finish() called; otherwise the run does nothing more.
                final ScrollState scrollState = (ScrollState) target;
                scrollState.prepare();
                if (scrollState.ready) {
                    final View firstView = scrollState.firstView;
                    final View secondView = scrollState.secondView;
                    ((FadeState) scrollState.fade).animate(firstView, secondView);
                    scrollState.finish();
                }
                return;
            }
        }
    }
}
