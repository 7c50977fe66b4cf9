/*
 * One object that serves either as a native-ad-loaded listener for an AdSettingsDialog or as a
 * ListenerSet event carrying an EventTime. Target holds whichever of the two applies, and flag is
 * used by both. With no type field, the caller chooses the role through the objects it passes and
 * the interface it registers.
 */
package app.ui.listener3;

import ads.mediation.AdLayoutConfig;
import app.browser.util.TimerHolder;
import app.compat.AdFactory;
import app.dialog.AdContainerListener;
import app.dialog.AdSettingsDialog;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class NativeAdLoadListener implements TimerHolder.TimerListener, com.velvotra.core.AdsManager.NativeAdLoadedListener, ListenerSet.Event {

    public final Object target;
    public final boolean flag;

    public NativeAdLoadListener(Object obj, boolean z) {
        this.target = obj;
        this.flag = z;
    }

    @Override
    public void invoke(Object listenerObject) {
        DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) listenerObject);
    }

    @Override
    public void onNativeAdLoaded() {
        AdSettingsDialog dialog = (AdSettingsDialog) this.target;
        if (!dialog.isDetached()) {
            // True selects the primary layout and false the secondary one; the container is
            // emptied before the new ad is shown in it.
            AdLayoutConfig layout = this.flag ? AdFactory.primaryLayout().build() : AdFactory.secondaryLayout().build();
            dialog.adContainer.removeAllViews();
            dialog.adHolder.show(dialog.adContainer, layout, "N_AppExitConfirm", new AdContainerListener(dialog));
        }
    }
}
