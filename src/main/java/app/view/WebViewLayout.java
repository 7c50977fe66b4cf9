/*
 * View contract that receives a list of ItemSource entries and supplies a Context.
 */
package app.view;

import android.content.Context;

import java.util.List;

import downloadmodel.ItemSource;

import app.mvp.MvpView;

public interface WebViewLayout extends MvpView {

    void showItems(final List<ItemSource> selectItems);

    Context getContext();
}
