/*
 * View contract receiving a page number with a raw list, TransferCounts items and a request to
 * hide the empty page, and supplying a Context.
 */
package app.view;

import android.content.Context;

import java.util.List;

import downloadmodel.TransferCounts;

import app.mvp.MvpView;

public interface PageView extends MvpView {

    void showPage(final int page, final List cardList);

    void showCardItem(final TransferCounts items);

    Context getContext();

    void hideEmptyPage();
}
