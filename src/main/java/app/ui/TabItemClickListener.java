/*
 * Handles a tap on a tab row: the captured tab's tabId goes to setTabId on the presenter, reached
 * through the adapter's listener and its activity. A null listener, or an activity of any other
 * type, makes the click throw.
 */
package app.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

import app.tabmanage.TabListener;
import downloadmodel.TabInfo;

public final class TabItemClickListener implements View.OnClickListener {

    public final TabInfo tab;
    public final BrowserTabAdapter adapter;

    public TabItemClickListener(BrowserTabAdapter adapter, TabInfo tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        BrowserTabAdapter tabListener = this.adapter;
        TabListener listener = tabListener.listener;
        ((WebBrowserManageTabActivity) listener.activity).presenterDelegate.getPresenter().setTabId(this.tab.tabId);
    }
}
