/*
 * Rate-prompt rule for the click_download scene. It is satisfied whenever AppSettings does not
 * block the scene, with no count or time condition.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

import app.ratestar.RateSceneCheck;

import app.settings.AppSettings;

public final class ClickDownloadRule implements RateSceneCheck {

	static {
		// Forces Logger2 class initialization.
		String defaultTag = Logger2.defaultTag;
	}

	@NonNull
	@Override
	public final String getSceneName() {
		return "click_download";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		return !AppSettings.isSceneBlocked(context, scene);
	}
}
