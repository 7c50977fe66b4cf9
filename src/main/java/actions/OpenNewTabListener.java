package actions;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.view.TitleBar;


/**
 * The "open new tab" item of WebBrowserManageTabActivity's title bar: a new normal tab (the
 * "new incognito tab" item opens an incognito one).
 */
public final class OpenNewTabListener implements TitleBar.ButtonClickListener {
    public final WebBrowserManageTabActivity activity;

    public OpenNewTabListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.presenterDelegate.getPresenter().setLoading(false);
    }
}
