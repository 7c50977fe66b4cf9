package io.bidmachine.media3.exoplayer.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevik.feature.browser.ui.activity.SettingActivity;

import app.ui.SettingsMultiItemAdapter;

/**
 * Holder of the program's own code (not a BidMachine class): the news test service switch of the
 * developer part of the settings screen (SettingActivity). The new state is kept in the
 * "news_config" preferences as "news_test_service_enable".
 */
public final class NewsTestServiceSwitchListener implements SettingsMultiItemAdapter.SwitchCallback {
    public final SettingActivity activity;

    public NewsTestServiceSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(Boolean enabled) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("news_test_service_enable", enabled);
            editor.apply();
        }
    }
}
