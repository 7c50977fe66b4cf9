/*
 * Logs the two native ad show callbacks through the debug activity's logger; onAdHidden logs the
 * text onAdFailedToShow.
 */
package ads2;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;

public final class AdsDebugNativeListener implements AdsManager.NativeAdShowListener {

    @Override
    public final void onAdHidden() {
        AdsDebugActivity.LOG.debug("onAdFailedToShow native ad");
    }

    @Override
    public final void onAdShowed() {
        AdsDebugActivity.LOG.debug("onAdShowed native ad");
    }
}
