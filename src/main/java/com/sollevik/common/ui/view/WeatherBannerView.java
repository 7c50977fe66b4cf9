/*
 * Inflates a weather banner layout and exposes its icon, temperature text, error icon and loading
 * spinner as public fields, so callers can switch between loading, error and result states. The
 * class itself holds no such state logic.
 */
package com.sollevik.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import one.browser.video.downloader.web.navigation.R;

public class WeatherBannerView extends LinearLayout {

    public final ImageView weatherIcon;
    public final TextView temperatureText;
    public final ImageView errorIcon;
    public final ProgressBar loadingProgress;

    public WeatherBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_weather_banner, this, true);

        weatherIcon = findViewById(R.id.weather_iv);
        temperatureText = findViewById(R.id.temperature_tv);
        errorIcon = findViewById(R.id.error_iv);
        loadingProgress = findViewById(R.id.loading_progress);
    }
}
