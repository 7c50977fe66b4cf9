/*
 * Serves as one callback object for several interfaces, with the int passed to the constructor
 * choosing the behaviour. That type decides what b and apply do. The type-3 branch of b queues a
 * feature-init task. Every other type starts a monitor once and schedules a periodic check. read
 * pulls the "Value" field and onPurchasesUpdated forwards billing results, while the static
 * helpers build keys and read JSON arrays.
 */
package app.remoteconfig;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.impl.f5_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.inmobi.media.ub_2;

import io.bidmachine.media3.exoplayer.source.TrackGroupArray;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchListener implements ConfigEvaluator.ValueReader, mapping.Mapper, com.facebook.internal.r_2.a_2, transform.Transformer, PurchasesUpdatedListener {
    /**
     * Returns the builder's whole content, including anything it already held, so a builder
     * holding "a" with key "b" and suffix "_c" yields "ab_c".
     */
    public static String appendKey(StringBuilder b, String key, String suffix) {
        b.append(key.intern());
        b.append(suffix);
        return b.toString();
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        return JsonUtils.getJSONArray(json, key, new JSONArray());
    }

    @Override
    public Object read(JSONObject json) {
        // org.json's opt returns null rather than throwing when "Value" is missing.
        return json.opt("Value");
    }

    @Override
    public void b(boolean enabled) {
        // Both branches act only when enabled is true; a false call does nothing.
        switch (type) {
            case 3:
                if (enabled) {
                    // Skipped while CrashGuard reports FeatureInitializer as crashing. A Throwable
                    // from building the task is reported, but an Exception from execute is
                    // swallowed.
                    if (!crashguard.CrashGuard.isCrashing(featuretasks.FeatureInitializer.class)) {
                        try {
                            featuretasks.FeatureInitTask task = new featuretasks.FeatureInitTask();
                            try {
                                com.facebook.c_2.d().execute(task);
                            } catch (Exception e) {
                                // ignored
                            }
                        } catch (Throwable th) {
                            crashguard.CrashGuard.report(featuretasks.FeatureInitializer.class, th);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    Class<monitoring.MonitorState> curClass = monitoring.MonitorState.class;
                    // Locking on the MonitorState class serialises concurrent calls. The getAndSet
                    // makes only the first caller get past this point, even if that caller's start
                    // or scheduling is later skipped.
                    synchronized (curClass) {
                        if (crashguard.CrashGuard.isCrashing(curClass)) {
                            return;
                        }
                        try {
                            if (monitoring.MonitorState.started.getAndSet(true)) {
                                return;
                            }
                            // MonitorState.start runs only when this check passes, yet started has
                            // already been set to true either way.
                            if (com.facebook.k_2.c()) {
                                monitoring.MonitorState.start();
                            }
                            if (crashguard.CrashGuard.isCrashing(monitoring.PeriodicMonitor.class)) {
                                return;
                            }
                        } catch (Throwable th2) {
                            crashguard.CrashGuard.report(curClass, th2);
                            return;
                        }
                        try {
                            // Runs checkTask immediately, then again 500 ms after each run
                            // finishes.
                            monitoring.PeriodicMonitor.executor.scheduleWithFixedDelay(monitoring.PeriodicMonitor.checkTask, 0L, 500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable th3) {
                            try {
                                // A scheduling failure is reported against PeriodicMonitor; if
                                // that report itself throws, the error is reported against
                                // MonitorState instead.
                                crashguard.CrashGuard.report(monitoring.PeriodicMonitor.class, th3);
                            } catch (Throwable th4) {
                                crashguard.CrashGuard.report(curClass, th4);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        ub_2.b(billingResult, list);
    }

    public DispatchListener(int i) {
        this.type = i;
    }

    /**
     * Final and fixed at construction, so each instance keeps one behaviour for both b and apply.
     */
    public final int type;

    @Override
    public Object apply(Object input) {
        // For type 2 the input must be an f5_2, otherwise the cast throws ClassCastException.
        // Every other type casts the input to a Bundle and rebuilds a TrackGroupArray from it.
        switch (type) {
            case 2:
                return com.applovin.impl.sdk.ad.b_2.G((f5_2) input);
            default:
                return TrackGroupArray.fromBundle((Bundle) input);
        }
    }
}
