/*
 * Rule for weather_15_day. It is satisfied when the scene is not blocked and has_15_day_page_click
 * is true in the separate weather_config preferences, not AppSettings.prefs.
 */
package app.rule;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class Weather15DayRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "weather_15_day";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// 点击过15天天气预测
		SharedPreferences prefs = context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
		// A null preferences object is treated as not clicked.
		return (prefs != null && prefs.getBoolean("has_15_day_page_click", false));
	}
}
