/*
 * Bundles three unrelated actions behind one Runnable, chosen by an int type. The first shows a
 * debug toast of ad revenue built from an AdType and an EventListener2. The second runs a Callable
 * and passes its result or exception to a TaskWrapper's completer. The third reports a news
 * category error to a callback.
 */
package dravovex;

import android.widget.Toast;

import com.sollevik.MainApplication;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListResponseCallback;

import java.util.Locale;
import java.util.concurrent.Callable;

import ads.callback.EventListener2;
import adtype.AdType;
import error.NewsResponseError;
import concurrency.TaskCompleter;
import executors.TaskWrapper;

/**
 * How first and second are cast depends on type. Type 0 takes (AdType, EventListener2), type 1
 * takes (Callable, TaskWrapper), and any other value takes (NewsListResponseCallback,
 * NewsResponseError).
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The type selects which of the bundled actions runs with the two arguments
        switch (this.type) {
            case 0:
                AdType adType = (AdType) this.first;
                EventListener2 event = (EventListener2) this.second;
                MainApplication application = AdDirector.application;
                Locale locale = Locale.US;
                // Any AdType not matched below, null included, keeps the label "UN";
                // RewardedInterstitial prints "RI".
                String typeLabel = "UN";
                if (adType == AdType.Interstitial) {
                    typeLabel = "I";
                } else if (adType == AdType.Rewarded) {
                    typeLabel = "R";
                } else if (adType == AdType.Banner) {
                    typeLabel = "B";
                } else if (adType == AdType.Native) {
                    typeLabel = "N";
                } else if (adType == AdType.AppOpen) {
                    typeLabel = "O";
                } else if (adType == AdType.RewardedInterstitial) {
                    typeLabel = "RI";
                }
                String currency = event.currency;
                // Only "USD", in any case, becomes "$"; other codes print as given, so an
                // interstitial with currency "usd" and revenue 0.5 shows as "[I] name/unit,
                // $0.500000, precision".
                if ("USD".equalsIgnoreCase(currency)) {
                    currency = "$";
                }
                // Locale.US always prints '.' as the decimal mark. The value shows six decimals,
                // so 0.0012 prints as "0.001200".
                Toast.makeText(application, String.format(locale, "[%s] %s/%s, %s%.6f, %s", new Object[]{typeLabel, event.networkName, event.adUnitId, currency, Double.valueOf(event.revenue), event.precision}), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                TaskWrapper taskWrapper = (TaskWrapper) this.second;
                Callable callable = (Callable) this.first;
                TaskCompleter taskCompleter = taskWrapper.completer;
                // Every Exception from call, checked or not, goes to setException instead of
                // leaving run; Errors are not caught.
                try {
                    // Whatever call returns, null included, is passed to setResult.
                    taskCompleter.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    taskCompleter.setException(e);
                    return;
                }
            default:
                ((NewsListResponseCallback) this.first).onCategoryError((NewsResponseError) this.second);
                return;
        }
    }
}
