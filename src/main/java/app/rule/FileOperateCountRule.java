/*
 * Passes for the file_operate__count scene once the scene's count in AppSettings reaches two,
 * unless the scene is blocked. A single operation is not enough.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class FileOperateCountRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "file_operate__count";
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
