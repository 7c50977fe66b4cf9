/*
 * View contract for a top-level screen: header, hint and status display, a code at a position, tab
 * pages, hiding all views and finishing the activity. handleMessage delivers a TabInfo list, a
 * default tab id, a flag and an android.os.Message in one call.
 */
package app.view;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import downloadmodel.TabInfo;

import app.mvp.MvpView;

public interface MainView extends MvpView {

    void showHeaderView();

    void showHint2();

    void showCode(final int position, final String action);

    void finishActivity();

    void handleMessage(final ArrayList<TabInfo> items, final long defaultTabId, final boolean allowFreePlaylist, final Message msg);

    Context getContext();

    void showStatus();

    void hideAllViews();

    void showTabPage(final TabInfo tabInfo);
}
