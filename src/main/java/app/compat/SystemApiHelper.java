/*
 * Forwards calls that build a route discovery preference, read process exit records, set
 * MediaParser caption parameters and change system bar appearance.
 */
package app.compat;

import android.app.ActivityManager;
import android.media.MediaParser;
import android.media.RouteDiscoveryPreference;
import android.view.WindowInsetsController;


import java.util.ArrayList;
import java.util.List;

public final class SystemApiHelper {
    public static RouteDiscoveryPreference.Builder createDiscoveryBuilder(List<String> features) {
        // The false argument turns active scanning off for the given feature list.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String str) {
        // pid 0 matches every process of the package, and the limit of 1 keeps only the newest
        // record, so the list has zero or one entries.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }

    public static void setExposeCaptionFormats(MediaParser mediaParser, ArrayList arrayList) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Appearance 0 with mask 16 clears only the bits that the mask selects and leaves every
        // other appearance bit unchanged.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setOverrideInBandCaptionDeclarations(MediaParser mediaParser, Boolean bool) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", bool);
    }
}
