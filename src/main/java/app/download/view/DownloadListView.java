package app.download.view;

import android.content.Context;

import java.util.ArrayList;

import app.model.ItemHolder;
import app.mvp.MvpView;

/**
 * List contract; showGroups takes a long group value plus two raw ArrayLists.
 */
public interface DownloadListView extends MvpView {

    Context getContext();

    void clearList();

    void addDownload(ItemHolder item);

    void showGroups(long groups, ArrayList items, ArrayList lists);

    void showCount(int count);
}
