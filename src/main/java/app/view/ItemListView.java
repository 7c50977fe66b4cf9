/*
 * View contract that supplies a Context and receives a list of DownloadSummary items.
 */
package app.view;

import android.content.Context;

import java.util.List;

import downloadmodel.DownloadSummary;

import app.mvp.MvpView;

public interface ItemListView extends MvpView {

    Context getContext();

    void showList(final List<DownloadSummary> itemList);
}
