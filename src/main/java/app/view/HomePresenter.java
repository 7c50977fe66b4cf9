package app.view;

import downloadmodel.TabInfo;

import app.mvp2.Presenter;

/**
 * View contract for tabs, selected either by id as a long or by index as an int.
 */
public interface HomePresenter extends Presenter {

    void showTab(final TabInfo tab);

    void clearTabs();

    void setTabId(final long tabId);

    void setTabIndex(final int index);

    /** Closes every tab of the given browser mode (2: incognito); setTabIndex runs that task. */
    default void closeAllTabs(final int browserMode) {
        setTabIndex(browserMode);
    }

    void reload();

    void setLoading(final boolean loading);
}
