/*
 * Dialog-style activity that shows a RateStarsDialogFragment, forwarding an optional "scenes"
 * string from the launching intent. When the BrowserPrefs flag "allow_screenshot" is false, the
 * window is made secure. When scenes is non-empty, a show_rate_dialog event is tracked with scenes
 * as its source.
 */
package com.sollevik.feature.ratestar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.analytics.EventTracker;

import com.sollevik.feature.browser.ui.activity.base.OBBaseDialogFragmentActivity;

import app.lifecycle2.Logger2;

import app.media2.ScreenSizeHelper;

import java.util.HashMap;

import app.prefs.BrowserPrefs;

import app.ratedialog.RateStarsDialogFragment;

public class RateStartsActivity extends OBBaseDialogFragmentActivity {
    public static final Logger2 logger =
            new Logger2("RateStartsActivity");
    /**
     * Stays null when the intent lacks the extra. Both uses treat an empty string the same as
     * null.
     */
    public String scenes = null;

    @Override
    public final boolean allowsPortrait() {
        // Portrait is allowed only when ScreenSizeHelper does not report a large screen.
        return !ScreenSizeHelper.isLargeScreen(this);
    }


    @Override
    public final void setupContent() {
        try {
            String scenes = this.scenes;
            RateStarsDialogFragment rateStarsBottomSheetDialogFragment = new RateStarsDialogFragment();
            Bundle bundle = new Bundle();
            // An empty or null scenes value leaves the argument Bundle without the "scenes" key.
            if (!TextUtils.isEmpty(scenes)) {
                bundle.putString("scenes", scenes);
            }
            rateStarsBottomSheetDialogFragment.setArguments(bundle);
            rateStarsBottomSheetDialogFragment.showDialogInActivity(this, "RateStarsBottomSheetDialogFragment");
        } catch (IllegalStateException e2) {
            // Failing to show the dialog is logged and swallowed, so the activity stays open
            // without it.
            logger.error(null, e2);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which calls setupContent; with no intent, scenes stays null
        // and no event is sent.
        this.scenes = getIntent() == null ? null : getIntent().getStringExtra("scenes");
        super.onCreate(savedInstanceState);
        if (!BrowserPrefs.prefs.getBoolean(this, "allow_screenshot", true)) {
            // FLAG_SECURE: block screenshots and screen recording
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (!TextUtils.isEmpty(this.scenes)) {
            EventTracker instance = EventTracker.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("source", this.scenes);
            instance.trackEvent("show_rate_dialog", hashMap);
        }
    }
}
