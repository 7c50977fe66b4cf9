/*
 * Logs banner dismissal as an error, with the text onAdFailedToShow, through the debug activity's
 * logger.
 */
package ads2;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;

public final class AdsDebugShowListener implements AdsManager.BannerListener {

    @Override
    public final void onBannerDismissed() {
        AdsDebugActivity.LOG.error("onAdFailedToShow", null);
    }
}
