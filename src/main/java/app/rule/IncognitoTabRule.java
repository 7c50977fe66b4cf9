/*
 * Passes only when the scene is not blocked, the current tab is flagged incognito in
 * AppSettings.prefs, and enough incognito tabs are open.
 */
package app.rule;

import android.content.Context;

import androidx.annotation.NonNull;

import app.download2.TabController;
import app.log2.PrefsHelper;
import app.ratestar.RateSceneCheck;
import app.settings.AppSettings;

public final class IncognitoTabRule implements RateSceneCheck {

	@NonNull
	@Override
	public final String getSceneName() {
		return "incognito_tab_count";
	}

	@Override
	public final boolean isSatisfied(Context context, @NonNull String scene) {
		if (AppSettings.isSceneBlocked(context, scene)) {
			return false;
		}
		// 无痕模式
		PrefsHelper prefs = AppSettings.prefs;
		if (!prefs.getBoolean(context, "is_current_tab_in_incognito", false)) {
			return false;
		}
		// tab数量
		TabController controller = TabController.getInstance(context);
		// The size of getTabs(true) must be at least 2; a single tab fails the rule.
		int incognitoSize = controller.getTabs(true).size();
		return (incognitoSize >= 2);
	}
}
