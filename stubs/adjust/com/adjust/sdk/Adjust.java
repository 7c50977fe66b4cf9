// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no reachable registry serves.
// Nothing is sent: no attribution service is contacted.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }
}
