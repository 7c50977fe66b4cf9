/*
 * Allows the rate prompt on app exit only when the scene is not blocked and more than three days
 * have passed since first_open_time.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.log2.PrefsHelper;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class ExitAppRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "exit_app";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// app第一次打开时间
		PrefsHelper prefs = AppSettings.prefs;
		// With no stored time, the default 0 makes the elapsed time the whole epoch, so the rule
		// passes at once.
		long firstOpenTime = prefs.getLong(context, "first_open_time", 0L);
		// 用户已经安装超过3天
		return (System.currentTimeMillis() - firstOpenTime > 3 * 24 * 3600 * 1000L);
	}
}
