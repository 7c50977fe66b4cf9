package reports;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

/** Once the Facebook SDK's ANR-report feature is on, its ANR handler starts. */
public final class AnrReportCallback implements FeatureManager.Callback {
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            ANRHandler.enable();
        }
    }
}
