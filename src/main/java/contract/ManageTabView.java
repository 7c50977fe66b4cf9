package contract;

import android.content.Context;

import java.util.ArrayList;

import app.mvp.MvpView;
import downloadmodel.TabInfo;

/**
 * The tab manager screen (WebBrowserManageTabActivity) as its presenter
 * (WebBrowserManageTabPresenter) drives it: all normal and incognito tabs with the current one, a
 * new tab, and the tab count.
 */
public interface ManageTabView extends MvpView {
    Context getContext();

    void addTab(TabInfo tabInfo);

    void setCount(int count);

    void showDownloads(long curTabId, ArrayList<TabInfo> allTabs, ArrayList<TabInfo> incognitoTabs);
}
