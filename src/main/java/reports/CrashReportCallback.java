package reports;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashreport.CrashHandler;

/** Once the Facebook SDK's crash-report feature is on, its crash handler starts. */
public final class CrashReportCallback implements FeatureManager.Callback {
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            CrashHandler.Companion.enable();
        }
    }
}
