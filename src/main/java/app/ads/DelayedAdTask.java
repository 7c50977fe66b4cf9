/*
 * Runnable doing one of two jobs chosen by taskType. Type 0 is the show timeout posted by
 * BaseRetryBenchAdProvider.show, with the provider as target and the caller's AdShowCallback as
 * argument. Any other type treats target as a w_2 and argument as a Context, and fills that
 * object's field a with a private shared-preferences file once.
 */
package app.ads;

import android.content.Context;

import app.remoteconfig.JsonConfig;

import zs.w_2;

public final class DelayedAdTask implements Runnable {
    /**
     * 0 selects the show timeout; every other value selects the preferences branch.
     */
    public final int taskType;
    public final Object argument;
    public final Object target;

    public DelayedAdTask(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // No show callback arrived in time: report the show as failed
                BaseRetryBenchAdProvider baseRetryBenchAdProvider = (BaseRetryBenchAdProvider) this.target;
                AdShowCallback adShowCallback = (AdShowCallback) this.argument;
                // Besides failing the show, it clears showPending so late callbacks are ignored,
                // resets subclass state, and reloads only when the ad_closed flag is true.
                if (baseRetryBenchAdProvider.showPending) {
                    baseRetryBenchAdProvider.logError("Call showAd for 2s, but no callback called. Just call onAdFailedToShow, param: " + baseRetryBenchAdProvider.param);
                    if (adShowCallback != null) adShowCallback.onAdShowFailed();
                    baseRetryBenchAdProvider.showPending = false;
                    baseRetryBenchAdProvider.resetState();
                    JsonConfig jsonConfig = BenchConfigManager.getInstance().config;
                    if (jsonConfig != null ? jsonConfig.getBoolean("ad_closed") : false) {
                        baseRetryBenchAdProvider.loadAd();
                        return;
                    } else {
                        BaseRetryBenchAdProvider.LOG.debug("Should not load ad after ad failed to show by config: shouldAutoLoadAfterAdClosed");
                        return;
                    }
                }
                return;
            default:
                // Lazily opens the shared preferences once a context is available
                w_2 perfPrefsHolder = (w_2) this.target;
                Context context = (Context) this.argument;
                // The file is opened once: an already-set field or a null context leaves it
                // unchanged.
                if (perfPrefsHolder.a == null && context != null) {
                    perfPrefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                    return;
                }
                return;
        }
    }
}
