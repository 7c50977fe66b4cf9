/*
 * Applies a dark-mode choice returned by the chooser dialog: logs it, sends an analytics event,
 * persists it, maps the stored value onto AppCompat's app-wide night mode and rebuilds the
 * settings list so the row shows the new value.
 */
package app.ui.listener3;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import analytics.Analytics;
import app.settings.AppSettings;
import app.observer.AppForegroundObserver;

import java.util.HashMap;
import java.util.Map;

public final class DarkModeResultListener implements androidx.fragment.app.FragmentResultListener {
    public final SettingActivity activity;

    public DarkModeResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // Other request keys are ignored; this key matches the one ChooseDarkModeAction registers.
        if ("request_result".equals(requestKey)) {
            // A missing entry reads as 0, which is stored as-is and then matches none of the
            // night-mode branches.
            int request_result = bundle.getInt("bundle_choose_dark_mode");
            SettingActivity.LOG.debug("darkMode = " + request_result);
            AppForegroundObserver instance = AppForegroundObserver.getInstance(activity);
            Analytics analytics = Analytics.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("dark_mode_value", String.valueOf(request_result));
            analytics.trackEvent("feature_open_dark_mode", hashMap);
            // Argument order here is context, value, then key. The value is read back right after
            // (default 3), so the applied mode comes from what was stored.
            AppSettings.prefs.putInt(instance.appContext, request_result, "dark_mode");
            request_result = AppSettings.prefs.getInt(instance.appContext, 3, "dark_mode");
            // Stored 1 gives MODE_NIGHT_NO, 2 gives MODE_NIGHT_YES, 3 follows the system; any
            // other value leaves the default night mode untouched. Example: picking 2 stores 2,
            // reads 2 and forces night mode.
            if (request_result != 1) {
                if (request_result != 2) {
                    if (request_result == 3) {
                        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    }
                } else {
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
                }
            } else {
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
            }
            // The whole list is replaced and redrawn rather than one row updated.
            activity.settingsAdapter.setList(activity.buildSettingItems());
            activity.settingsAdapter.notifyDataSetChanged();
        }
    }
}
