/*
 * View contract that receives a tab id with two raw lists, a count and new TabInfo tabs, signals
 * that loading started, and supplies a Context.
 */
package app.view;

import android.content.Context;

import java.util.ArrayList;

import downloadmodel.TabInfo;

import app.mvp.MvpView;

public interface DownloadsView extends MvpView {

    void showDownloads(final long tabId, final ArrayList items, final ArrayList sources);

    void onStartLoading();

    void setCount(final int infoCount);

    Context getContext();

    void addTab(final TabInfo info);
}
