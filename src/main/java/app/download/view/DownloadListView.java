/*
 * View contract under MvpView that takes TabInfo items one at a time, or as groups with a count
 * and two raw lists.
 */
package app.download.view;

import android.content.Context;

import java.util.ArrayList;

import downloadmodel.TabInfo;
import app.mvp.MvpView;

public interface DownloadListView extends MvpView {

    Context getContext();

    void clearList();

    void addDownload(TabInfo item);

    void showGroups(long groups, ArrayList items, ArrayList lists);

    void showCount(int count);
}
