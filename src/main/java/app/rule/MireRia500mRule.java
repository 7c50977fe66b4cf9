/*
 * Rule for the junk_clean_500m scene. It is satisfied when the scene is not blocked and the
 * junk_clean_size_over_500 flag in AppSettings.prefs is set; the flag defaults to false.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class MireRia500mRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "junk_clean_500m";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// 垃圾清理大小超过500M
		return AppSettings.prefs.getBoolean(context, "junk_clean_size_over_500", false);
	}
}
