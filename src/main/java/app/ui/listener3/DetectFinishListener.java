/*
 * Handles the result that closes the detection screen: unless the activity is already finishing,
 * it logs a cancel event with source, page URL and whether detection ran long, then finishes the
 * activity. The request key and bundle contents are not read.
 */
package app.ui.listener3;

import android.os.Bundle;
import android.text.TextUtils;

import app.browser.util.AnalyticsHelper;
import app.common.ArrayUtils;

import analytics.Analytics;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

import java.util.HashMap;
import java.util.Map;

public final class DetectFinishListener implements androidx.fragment.app.FragmentResultListener {
    public final DetectActivity activity;
    public final int source;
    public final String url;

    public DetectFinishListener(DetectActivity activity, int source, String url) {
        this.activity = activity;
        this.source = source;
        this.url = url;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        DetectActivity detectActivity = this.activity;
        // A finishing activity gets neither the event nor a second finish() call.
        if (!detectActivity.isFinishing()) {
            HashMap hashMap;
            // Detection counts as long when it ran for more than 7 seconds
            boolean longTime = System.currentTimeMillis() - detectActivity.detectStartTime > 7000 ? true : false;
            AnalyticsHelper.getInstance();
            String webUrl = this.url;
            // A null or empty URL is sent as an empty string.
            if (TextUtils.isEmpty(webUrl)) {
                webUrl = "";
            }
            // Sent as "1" or "0"; exactly 7000 ms elapsed gives "0", 7001 ms gives "1".
            String longTimeValue = longTime ? String.valueOf(1) : String.valueOf(0);
            // Ordinal 0 reports source "2" and ordinal 1 reports source "1"; any other ordinal
            // sends no event, but the activity still finishes.
            int ordinal = ArrayUtils.ordinal(this.source);
            if (ordinal != 0) {
                if (ordinal == 1) {
                    hashMap = new HashMap();
                    hashMap.put("source", String.valueOf(1));
                    hashMap.put("web_url", webUrl);
                    hashMap.put("long_time", longTimeValue);
                    Analytics.getInstance().trackEvent("js_button_detect_cancel", hashMap);
                }
            } else {
                hashMap = new HashMap();
                hashMap.put("source", String.valueOf(2));
                hashMap.put("web_url", webUrl);
                hashMap.put("long_time", longTimeValue);
                Analytics.getInstance().trackEvent("js_button_detect_cancel", hashMap);
            }
            detectActivity.finish();
        }
    }
}
