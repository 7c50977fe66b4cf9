/*
 * Shows an interstitial ad behind a short loading dialog, and offers time helpers.
 * showInterstitial first checks that the ad is ready, and if it is not, calls onAdDismissed at
 * once. If it is ready, it shows a progress dialog that can't be cancelled and posts an
 * AdShowRunnable to the main handler. After 1.5 s that runnable closes the dialog and asks
 * AdsManager to show the ad through an AdShowCallback.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.callback2.FormatHelper;
import app.lifecycle2.Logger2;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adtype.AdType;

import one.browser.video.downloader.web.navigation.R;

public final class InterstitialAdHelper {
    public static final Handler mainHandler;
    /**
     * Cached local midnight used by getTodayStartMillis; 0 means it has not been computed yet.
     */
    public static long dayStartMillis = 0;
    public static long lastShownMillis = 0;
    /**
     * Cached local start of the current week, kept and refreshed by the app manager's last-used
     * labels; 0 until first computed.
     */
    public static long weekStartTime = 0;

    public interface InterstitialCallback {
        void onAdShowed();

        default void onAdDismissed(Activity activity) {
        }
    }

    static {
        Logger2.create(InterstitialAdHelper.class);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses the largest unit the value reaches, with one decimal place: 5400000 gives "1.5 h",
     * 90000 gives "1.5 m" and 999 gives "999 ms". Locale.US keeps the decimal point as '.'.
     */
    public static String formatDuration(long j) {
        if (j >= 3600000) {
            return String.format(Locale.US, "%.1f h", Float.valueOf((((float) j) * 1.0f) / 3600000.0f));
        }
        if (j >= 60000) {
            return String.format(Locale.US, "%.1f m", Float.valueOf((((float) j) * 1.0f) / 60000.0f));
        }
        if (j >= 1000) {
            return String.format(Locale.US, "%.1f s", Float.valueOf((((float) j) * 1.0f) / 1000.0f));
        }
        return j + " ms";
    }

    public static long getTodayStartMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = dayStartMillis;
        // The cached value is reused only while now falls strictly inside the 24 hours after it;
        // otherwise it is worked out again and stored.
        if (j > 0 && currentTimeMillis > j && currentTimeMillis < 86400000 + j) {
            return j;
        }
        Date date = new Date(currentTimeMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting these fields on a default-timezone Calendar gives the local midnight of the
        // current day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = calendar.getTime().getTime();
        dayStartMillis = time;
        return time;
    }

    public static void showInterstitial(FragmentActivity fragmentHost, String str, @Nullable InterstitialCallback interstitialCallback) {
        // Both the general interstitial readiness and the readiness for this placement must hold
        // before the dialog is shown.
        if (!AdsManager.getInstance().isInterstitialReady() || !AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, str)) {
            if (interstitialCallback != null) {
                interstitialCallback.onAdDismissed(fragmentHost);
            }
            return;
        }
        Context applicationContext = fragmentHost.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.loading_ad);
        parameter.cancelable = false;
        parameter.id = "preparingAd";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(fragmentHost, "ProgressDialogFragment");
        // Before showing, the runnable checks the state again: it returns without showing if the
        // activity is finishing or the dialog is no longer added.
        mainHandler.postDelayed(new AdShowRunnable(fragmentHost, progressDialogFragment, str, interstitialCallback, 0), 1500L);
    }
}
