/*
 * One object serves two unrelated callbacks, and target is cast to whatever type each call needs.
 * As a settings switch callback it expects a SettingActivity. As a fast-scroller provider it
 * expects a VaultFolderFragment. A target of the other type fails the cast.
 */
package app.vault.ui;

import android.widget.Toast;

import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.ui.SettingsMultiItemAdapter;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.belnorex.fragments.VaultFolderFragment;

import one.browser.video.downloader.web.navigation.R;

public final class ScreenshotToggleListener implements FastScroller.MoreItemsProvider, SettingsMultiItemAdapter.SwitchCallback {
    public final Object target;

    public ScreenshotToggleListener(Object obj) {
        this.target = obj;
    }

    /**
     * Stores allow_screenshot in browser prefs under the application context. A long toast is
     * shown only when the setting is turned on, and turning it off is silent. The Boolean is
     * unboxed, so it must not be null.
     */
    @Override // app.ui.SettingsMultiItemAdapter.SwitchCallback
    public void onValueChanged(Boolean bool) {
        SettingActivity settingActivity = (SettingActivity) this.target;
        Logger2 logger2 = SettingActivity.logger;
        BrowserPrefs.prefs.putBoolean(settingActivity.getApplicationContext(), "allow_screenshot", bool.booleanValue());
        if (bool.booleanValue()) {
            Toast.makeText(settingActivity, R.string.toast_enable_screenshot_alert, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the fragment's hasMoreItems flag as it is.
     */
    @Override // com.welvelix.common.ui.fastscroller.FastScroller.MoreItemsProvider
    public boolean hasMoreItems() {
        return ((VaultFolderFragment) this.target).hasMoreItems;
    }
}
