package actions;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;
import com.welvelix.common.ui.view.TitleBar;


/**
 * The "add new tab" button of WebBrowserManageTabActivity's title bar: a new tab of the mode the
 * screen shows (incognito while browserMode is 2).
 */
public final class EngineSelectListener implements TitleBar.ButtonClickListener {
    public final WebBrowserManageTabActivity activity;

    public EngineSelectListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.presenterDelegate.getPresenter().setLoading(activity.browserMode == 2);
    }
}
