package actions;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.view.HomePresenter;

/**
 * Holder of the program's own code, built as {@code new CloseAllTabsListener(target, n)}: a title
 * bar button listener that switches on n.
 * Case 3: the "close all tabs" item of WebBrowserManageTabActivity closes every tab of the mode
 * the screen shows (2: incognito).
 */
public final class CloseAllTabsListener implements TitleBar.ButtonClickListener {
    public final Object a;
    public final int b;

    public CloseAllTabsListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 3: {
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) this.a;
                ((HomePresenter) activity.presenterDelegate.getPresenter()).closeAllTabs(activity.browserMode);
                return;
            }
            default:
                return;
        }
    }
}
