/*
 * Passes for the file_preview_count scene once the scene's count in AppSettings reaches two,
 * unless the scene is blocked. A single preview is not enough.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class FilePreviewCountRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "file_preview_count";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// 预览次数
		int triggerCount = AppSettings.getSceneCount(context, scene);
		return (triggerCount >= 2);
	}
}
