/*
 * Handles a tab row's close button: the click passes the captured tab to showTab on the presenter
 * of the activity held by the adapter's listener. That listener must be set, and its activity must
 * be a WebBrowserManageTabActivity, or the click throws.
 */
package app.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

import app.tabmanage.TabListener;
import downloadmodel.TabInfo;

public final class TabCloseClickListener implements View.OnClickListener {

    public final TabInfo tab;
    public final BrowserTabAdapter adapter;

    public TabCloseClickListener(BrowserTabAdapter adapter, TabInfo tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        BrowserTabAdapter tabListener = this.adapter;
        TabListener listener = tabListener.listener;
        ((WebBrowserManageTabActivity) listener.activity).presenterDelegate.getPresenter().showTab(this.tab);
    }
}
