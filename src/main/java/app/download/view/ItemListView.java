/*
 * View contract under MvpView that takes a typed DocumentListItem list through showItemList and
 * exposes a Context.
 */
package app.download.view;

import android.content.Context;

import java.util.List;

import app.documents.model.DocumentListItem;
import app.mvp.MvpView;

public interface ItemListView extends MvpView {

    Context getContext();

    void showItemList(List<DocumentListItem> list);
}
