/*
 * Runnable that carries a kind code, a target and a payload, and runs one of four actions chosen
 * by the kind. Kinds 0 and 1 pass the target and payload to static helpers of the target's type.
 * Kind 2 handles a possible move to the background, and any other kind updates the main activity's
 * network state icon from a scan status.
 */
package app.ui.callbacks3;

import android.app.Activity;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.ads.AdValue;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2;

import java.util.ArrayList;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

import app.dialog3.ActiveActivityManager;
import app.util.SystemUtils;
import wifi.WifiScanStatus;

public final class LifecycleDispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    public LifecycleDispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReportingController.a((ReportingController) this.target, (ReportingTracker) this.payload);
                return;
            case 1:
                c_2.c_3.a((c_2.c_3) this.target, (AdValue) this.payload);
                return;
            case 2:
                ActiveActivityManager activeActivityManager = (ActiveActivityManager) this.target;
                Activity activity = (Activity) this.payload;
                // Foreground state is checked when the task runs, not when it was posted, so a
                // return to the foreground in between makes this a no-op.
                if (!SystemUtils.isAppInForeground(false)) {
                    ActiveActivityManager.LOG.info("onBackground. activity: " + activity);
                    activeActivityManager.initialized = false;
                    ArrayList listeners = activeActivityManager.listeners;
                    // Size is read once, so listeners appended by a callback are not notified in
                    // this pass.
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ActiveActivityManager.ForegroundListener) listeners.get(i)).onBackground();
                    }
                    return;
                }
                return;
            default:
                WifiSecurityMainActivity.updateStateIcon(((WifiSecurityMainActivity) this.target).netAccessStateIcon, false, ((WifiScanStatus) this.payload).state == WifiScanStatus.STATE_SCANNING);
                return;
        }
    }
}
