/*
 * Runs when the detection screen's cancel dialog returns a result. Unless the activity is already
 * finishing, it reports a "js_button_detect_cancel" analytics event and then closes the activity.
 * The event carries the page URL, a flag for whether the wait was long, and a source number picked
 * from the stored source type.
 */
package app.callback2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;

import com.sollevik.feature.browser.ui.activity.DetectActivity;

import app.common.ArrayUtils;

import java.util.HashMap;

public final class DetectCancelListener implements FragmentResultListener {
    public final DetectActivity activity;
    public final int sourceType;
    public final String webUrl;

    public DetectCancelListener(DetectActivity activity, int i10, String str) {
        this.activity = activity;
        this.sourceType = i10;
        this.webUrl = str;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        boolean z10;
        Logger2 logger2 = DetectActivity.logger;
        DetectActivity detectActivity = this.activity;
        if (detectActivity.isFinishing()) {
            return;
        }
        // Cancelled more than 7 seconds after detection started
        if (System.currentTimeMillis() - detectActivity.detectStartTime > 7000) {
            z10 = true;
        } else {
            z10 = false;
        }
        BrowserTrackHelper.getInstance().getClass();
        String str2 = this.webUrl;
        // A null or empty URL is sent as an empty string, so the event map never holds null for
        // web_url.
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        String valueOf = String.valueOf(z10 ? 1 : 0);
        int source = ArrayUtils.ordinal(this.sourceType);
        // Ordinal 0 is reported as source "2" and ordinal 1 as source "1"; any other ordinal sends
        // no event, but the activity is still finished below.
        if (source != 0) {
            if (source == 1) {
                EventTracker instance = EventTracker.getInstance();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("source", String.valueOf(1));
                hashMap.put("web_url", str2);
                hashMap.put("long_time", valueOf);
                instance.trackEvent("js_button_detect_cancel", hashMap);
            }
        } else {
            EventTracker instance2 = EventTracker.getInstance();
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("source", String.valueOf(2));
            hashMap2.put("web_url", str2);
            hashMap2.put("long_time", valueOf);
            instance2.trackEvent("js_button_detect_cancel", hashMap2);
        }
        detectActivity.finish();
    }
}
