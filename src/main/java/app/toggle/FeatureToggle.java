package app.toggle;

import com.facebook.appevents.integrity.MACARuleMatchingManager;
import com.facebook.internal.FeatureManager;
import com.ironsource.mediationsdk.logger.IronLog;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Settings callback: when the feature reports enabled, it enables the SDK's MACA rule matching,
 * which loads the fetched app settings' rules and marks itself enabled (crash-shielded there).
 */
public final class FeatureToggle implements FeatureManager.Callback, ListenerSet.Event {
    
    
    /**
     * The boolean is appended as "true" or "false", and the whole builder is returned, including
     * earlier text. For example, "x" with true and ';' gives "xtrue;".
     */
    public static String buildString(StringBuilder builder, boolean append, char ch) {
        builder.append(append);
        builder.append(ch);
        return builder.toString();
    }
    
    public static void logVerbose(String string1, String string2, IronLog thisObj) {
        StringBuilder sb = new StringBuilder(string1);
        sb.append(string2);
        String message = sb.toString();
        
        thisObj.verbose(message);
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            MACARuleMatchingManager.enable();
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
