/*
 * Bundles small callbacks: a key builder, a Long adapter for p3_2.b_2, a fan-out of an Activity to
 * registered ad listeners, and a ListenerSet.Event whose invoke only type-checks its listener.
 * dispatchToListeners reads the shared list held by AdListenerRegistry.instance, so every
 * registered AdListener2 receives the same Activity.
 */
package app.async;

import android.app.Activity;

import com.applovin.impl.p3_2;
import com.applovin.impl.r3_2;

import java.util.ArrayList;

import ads.mediation.AdListener2;
import ads.mediation.AdListenerRegistry;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

public final class AdCallbacks implements ListenerSet.Event, p3_2.b_2 {
    public static String buildKey(int i, String str, String str2) {
        // Plain concatenation with the number last, e.g. buildKey(3, "ad", "unit") gives
        // "adunit3".
        return str + str2 + i;
    }

    @Override
    public Object a(Object obj) {
        Long l = (Long) obj;
        return r3_2.c(l);
    }

    public void dispatchToListeners(Activity activity) {
        ArrayList arrayList = AdListenerRegistry.instance.listeners;
        if (arrayList.isEmpty()) {
            return;
        }
        // Size is read once, so listeners appended during dispatch are not called in this pass.
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((AdListener2) obj).onActivity(activity);
        }
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
        // The only effect is a NullPointerException for a null listener; the cast above already
        // throws for any other type.
        analyticsListener2.getClass();
    }
}
