package callback;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

/**
 * The normal/incognito switch of the tab manager: tab 0 shows the normal tabs (browserMode 1),
 * tab 1 the incognito ones (browserMode 2). Picking the other mode sets browserMode and the
 * screen's night mode that goes with it, as onCreate pairs them; the change of night mode
 * recreates the screen, which keeps browserMode through its saved state.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final WebBrowserManageTabActivity activity;

    public TabSelectedListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int browserMode = tab.getPosition() == 1 ? 2 : 1;
        if (activity.browserMode == browserMode) {
            return;
        }
        activity.browserMode = browserMode;
        activity.getDelegate().setLocalNightMode(browserMode == 2
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
