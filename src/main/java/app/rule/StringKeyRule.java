/*
 * Count-based rule whose scene name comes from the constructor. A null or empty key reports ""
 * rather than null, keeping the @NonNull contract. It passes once the scene given to isSatisfied,
 * not the stored key, reaches a count of two.
 */
package app.rule;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class StringKeyRule implements RateSceneCheck {
	@Nullable
	public final String key;

	public StringKeyRule(@Nullable String key) {
		this.key = key;
	}

	@NonNull
	@Override
	public final String getSceneName() {
		return !TextUtils.isEmpty(key) ? key : "";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// 操作次数
		int triggerCount = AppSettings.getSceneCount(context, scene);
		return (triggerCount >= 2);
	}
}
