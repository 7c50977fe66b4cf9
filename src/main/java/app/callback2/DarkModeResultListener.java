/*
 * Applies the dark mode chosen in a dialog. When the fragment result for "request_result" arrives,
 * the chosen value is logged and reported as an analytics event. It is then saved under the
 * "dark_mode" preference, read back and mapped to the AppCompat night mode. Finally the settings
 * list is rebuilt so its rows show the new choice.
 */
package app.callback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.analytics.EventTracker;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatDelegate;
import app.observer.AppForegroundObserver;

public final class DarkModeResultListener implements FragmentResultListener {
    public final SettingActivity activity;

    public DarkModeResultListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onFragmentResult(@NonNull String str, @NonNull Bundle bundle) {
        // Results posted under any other key are ignored.
        if ("request_result".equals(str)) {
            int i10 = bundle.getInt("bundle_choose_dark_mode");
            SettingActivity.logger.debug("darkMode = " + i10);
            SettingActivity context = this.activity;
            AppForegroundObserver darkModeManager = AppForegroundObserver.getInstance(context);
            darkModeManager.getClass();
            Context context2 = darkModeManager.appContext;
            EventTracker instance = EventTracker.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("dark_mode_value", String.valueOf(i10));
            instance.trackEvent("feature_open_dark_mode", hashMap);
            PreferencesHelper prefsHelper = BrowserPrefs.prefs;
            // The value is saved against the observer's application context rather than the
            // activity and read back straight away; if the key is absent, the read-back falls back
            // to 3.
            prefsHelper.putInt(context2, i10, "dark_mode");
            int mode = prefsHelper.getInt(context2, 3, "dark_mode");
            // 1 = light, 2 = dark, 3 = follow system
            if (mode != 1) {
                if (mode != 2) {
                    // A stored value outside 1 to 3 leaves the current default night mode
                    // unchanged.
                    if (mode == 3) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    }
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            // Rebuilding the items and then calling notifyDataSetChanged redraws every row, so the
            // dark mode row picks up the new value.
            context.settingsAdapter.setList(context.buildSettingItems());
            context.settingsAdapter.notifyDataSetChanged();
        }
    }
}
