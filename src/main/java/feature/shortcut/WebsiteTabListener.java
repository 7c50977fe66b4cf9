package feature.shortcut;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;

public final class WebsiteTabListener implements TabLayout.d_2 {
    public final WebsiteShortcutActivity activity;

    public WebsiteTabListener(WebsiteShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        WebsiteShortcutActivity.LOG.debug("onTabSelected");
        WebsiteShortcutActivity activity = this.activity;
        int position = tab.d;
        activity.layoutManager.q1(position, 0);
        activity.updateTabSelection(position, true);
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        WebsiteShortcutActivity.LOG.debug("onTabUnselected");
        this.activity.updateTabSelection(tab.d, false);
    }

    @Override
    public final void c(TabLayout.g_2 tab) {
        activity.layoutManager.q1(tab.d, 0);
    }
}
