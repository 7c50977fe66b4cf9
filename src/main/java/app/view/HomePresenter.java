package app.view;

import downloadmodel.TabInfo;

import base.DialogParams;

/**
 * View contract for tabs, selected either by id as a long or by index as an int.
 */
public interface HomePresenter extends DialogParams {

    void showTab(final TabInfo tab);

    void clearTabs();

    void setTabId(final long tabId);

    void setTabIndex(final int index);

    void reload();

    void setLoading(final boolean loading);
}
