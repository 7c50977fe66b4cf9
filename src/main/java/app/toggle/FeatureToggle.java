package app.toggle;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.ironsource.mediationsdk.logger.IronLog;

import app.fb.settings.SettingsGate;
import app.fb.shield.CrashGuard;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.media.util.ListenerDispatcher;

/**
 * Settings callback: when the feature reports enabled, it loads fetched app settings into
 * SettingsGate and marks the gate enabled. Each stage is wrapped so a throw goes to CrashGuard and
 * is not rethrown.
 */
public final class FeatureToggle implements FeatureManager.Callback, ListenerDispatcher.Event {
    
    
    /**
     * The boolean is appended as "true" or "false", and the whole builder is returned, including
     * earlier text. For example, "x" with true and ';' gives "xtrue;".
     */
    public static String buildString(StringBuilder builder, boolean append, char ch) {
        builder.append(append);
        builder.append(ch);
        String result = builder.toString();
        
        return result;
    }
    
    public static void logVerbose(String string1, String string2, IronLog thisObj) {
        StringBuilder sb = new StringBuilder(string1);
        sb.append(string2);
        String message = sb.toString();
        
        thisObj.verbose(message);
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled && !CrashGuard.isCrashing(SettingsGate.class)) {
            try {
                SettingsGate gate = SettingsGate.INSTANCE;
                if (!CrashGuard.isCrashing(gate)) {
                    try {
                        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                        if (settings != null) {
                            SettingsGate.settings = settings.o;
                        }
                    } catch (Throwable th) {
                        CrashGuard.handle(gate, th);
                    }
                }
                // This checks the static field, not the query result. A value stored by an earlier
                // call still enables the gate when this query returned null or threw.
                if (SettingsGate.settings != null) {
                    SettingsGate.enabled = true;
                }
            } catch (Throwable th2) {
                CrashGuard.handle(SettingsGate.class, th2);
            }
        }
    }
    

    /**
     * A null argument throws NullPointerException, and any other type throws ClassCastException.
     */
    @Override
    public void invoke(Object group) {
        ((AnalyticsListener) group).getClass();
    }


}
