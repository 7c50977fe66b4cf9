/*
 * Persists the test-server switch through the shared WeatherConfig.config helper each time it
 * changes. It then writes null over four cached weather entries.
 */
package weather.debug;

import android.widget.CompoundButton;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import app.log2.PrefsHelper;
import app.weather4.WeatherConfig;

/**
 * 测试服开关的点击事件
 */
public final class TestServerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final WeatherDeveloperActivity activity;

    public TestServerToggleListener(final WeatherDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefs = WeatherConfig.config;
        // The cache is cleared in both directions of the toggle, not only when the test server is
        // turned on.
        prefs.putBoolean(activity, "is_test_server_enabled", isChecked);
        // 切换服务器后清空缓存的天气数据
        prefs.putString(activity, "today_weather_info", null);
        prefs.putString(activity, "real_time_weather_info", null);
        prefs.putString(activity, "daily_weather_info", null);
        prefs.putString(activity, "weather_background_image_info", null);
    }
}
