/*
 * Builds a developer screen with two switches and four buttons. Each switch is first restored from
 * the weather_config preferences file. Every control is then wired to a listener object that
 * receives this activity. Switch state is restored before the change listeners are attached, so
 * restoring it does not trigger them. The public showJsonInputDialog takes a JsonInputCallback and
 * opens a modal multi-line text box, and InputDialogConfirmListener handles its confirm button.
 */
package com.welvelix.common.weathercore.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DeveloperClickListener;
import one.browser.video.downloader.web.navigation.R;
import weather.debug.DebugModeSwitchListener;
import app.callback.DismissDialogListener;
import weather.debug.InputDialogConfirmListener;
import weather.debug.TestServerToggleListener;
import weather.debug.WeatherDeveloperActionListener;
import weather.debug.WeatherGuideExitListener;
import weather.debug.WeatherGuideNavigationListener;
import app.weather.JsonParser;

public class WeatherDeveloperActivity extends FragmentActivity {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_MODE = 0;

    /**
     * Passed as the mode to getSharedPreferences. A value of 0 is Context.MODE_PRIVATE, so the
     * preferences file is private to the app.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Public and final, so code holding this activity can use the parser but not replace it.
     */
    @NonNull
    public final JsonParser holder = new JsonParser();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wu_developer);
        Toolbar toolbar = this.findViewById(R.id.tb_wu_developer_bar);
        SwitchCompat openDebugBtn = this.findViewById(R.id.sw_wu_developer_debug_mode);
        SwitchCompat openTestServer = this.findViewById(R.id.sw_wu_developer_test_server);
        AppCompatButton todayWeatherBtn = this.findViewById(R.id.btn_wu_developer_today_weather);
        AppCompatButton realTimeBtn = this.findViewById(R.id.btn_wu_developer_real_time_weather);
        AppCompatButton dailyHourlyBtn = this.findViewById(R.id.btn_wu_developer_daily_weather);
        AppCompatButton combinedWeatherBtn = this.findViewById(R.id.btn_wu_developer_combined_weather);

        // Both flags default to false when their key has never been written, so both switches
        // start off.
        SharedPreferences localConfig = this.getSharedPreferences("weather_config", DEFAULT_FLAG);
        boolean enable = localConfig != null && localConfig.getBoolean("is_open_debug_debug_mode", false);
        // Set before the listener is attached further down, so restoring the saved state does not
        // fire DebugModeSwitchListener.
        openDebugBtn.setChecked(enable);

        // Reads the same weather_config file again, this time for the test-server flag.
        SharedPreferences testServerConfig = this.getSharedPreferences("weather_config", DEFAULT_FLAG);
        boolean testServerOpen = testServerConfig != null && testServerConfig.getBoolean("is_test_server_enabled", false);
        openTestServer.setChecked(testServerOpen);

        // Each listener is constructed with this activity. The trailing integer arguments are
        // passed unchanged into those listener classes.
        toolbar.setNavigationOnClickListener(new app.dialog.click.ActionClickListener(this, 1));
        toolbar.setTitle("开发者");
        openDebugBtn.setOnCheckedChangeListener(new DebugModeSwitchListener(this));
        openTestServer.setOnCheckedChangeListener(new TestServerToggleListener(this));
        todayWeatherBtn.setOnClickListener(new WeatherDeveloperActionListener(this));
        realTimeBtn.setOnClickListener(new DeveloperClickListener(this, 1));
        dailyHourlyBtn.setOnClickListener(new WeatherGuideNavigationListener(this, 0));
        combinedWeatherBtn.setOnClickListener(new WeatherGuideExitListener(this, 0));
    }

    /**
     * Builds a fresh editor on each call. Because setCancelable is false, the back key and outside
     * touches do not close the dialog, so the user must press one of its two buttons.
     */
    public final void showJsonInputDialog(@NonNull WeatherDeveloperActivity.JsonInputCallback callback) {
        AppCompatEditText editText = new AppCompatEditText(this, null);
        editText.setLines(10);
        // Gravity.START
        editText.setGravity(Gravity.START);
        // The confirm listener receives the EditText itself, rather than its text at build time,
        // together with the caller's callback.
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("请输入JSON").setView(editText).setCancelable(false).setNegativeButton("取消", new DismissDialogListener()).setPositiveButton("确定", new InputDialogConfirmListener(this, editText, callback)).create().show();
    }

    /**
     * Callback type taken by showJsonInputDialog. Its single method accepts a non-null JSON
     * string.
     */
    public interface JsonInputCallback {
        void onJsonSubmitted(@NonNull String json);
    }
}
