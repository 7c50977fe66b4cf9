/*
 * View contract for a screen that supplies a Context, loads items through a callback typed for a
 * list of items and an ItemError, and refreshes.
 */
package app.ui.callback;

import android.content.Context;

import java.util.List;

import async.ResultCallback;

import model.Item;
import model.ItemError;

import app.mvp.MvpView;

public interface ItemListHost extends MvpView {
    Context getContext();

    void loadItems(final ResultCallback<List<Item>, ItemError> callback);

    void refresh();
}
