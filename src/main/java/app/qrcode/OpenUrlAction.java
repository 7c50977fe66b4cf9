/*
 * Scan-result action that opens the scanned text in a browser. When an interstitial is ready, it
 * shows the ad first and opens the browser once the ad closes or fails. Otherwise it opens the
 * browser at once. In every path a missing browser is reported to Crashlytics and shown as a long
 * toast.
 */
package app.qrcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

import com.velvotra.core.AdsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import analytics.Analytics;
import adtype.AdType;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class OpenUrlAction extends ResultHandler.ResultAction {
    public final ResultHandler.TextHandler textHandler;

    public OpenUrlAction(ResultHandler.TextHandler textHandler, String title) {
        super(R.drawable.ic_action_open_url, title);
        this.textHandler = textHandler;
    }

    @Override
    public void perform(final Activity activity) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> eventsInfo = new HashMap<>();
        eventsInfo.put("function", "URL");
        analytics.trackEvent("CLK_Function_ScanResult", eventsInfo);
        try {
            // Both checks must pass: the placement must be ready and an interstitial must be
            // loaded. If either fails, the browser opens without an ad.
            if (AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, "I_OpenBrowser")
                    && AdsManager.getInstance().isInterstitialReady()) {
                AdsManager.getInstance().showInterstitial(activity, "I_OpenBrowser", new AdsManager.InterstitialAdListener() {
                    @Override
                    public void onInterstitialFailed() {
                        openBrowser(activity);
                    }

                    @Override
                    public void onAdClosed() {
                        openBrowser(activity);
                    }
                });
            } else {
                // The surrounding catch covers only calls made inside perform itself. Listener
                // callbacks run later, outside this try, which is why openBrowser has its own
                // catch.
                ResultHandler.searchWeb(activity, textHandler.result);
            }
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.recordException(e);
            Toast.makeText(activity, R.string.browser_missing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Used by the ad callbacks. It repeats the missing-browser handling because it runs after
     * perform has already returned.
     */
    private void openBrowser(Activity activity) {
        try {
            ResultHandler.searchWeb(activity, textHandler.result);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(activity, R.string.browser_missing, Toast.LENGTH_LONG).show();
        }
    }
}
