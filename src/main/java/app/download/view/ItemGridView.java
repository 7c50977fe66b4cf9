/*
 * View contract under MvpView that takes a typed DocumentListItem list through showItemGrid and
 * exposes a Context.
 */
package app.download.view;

import android.content.Context;

import java.util.List;

import app.documents.model.DocumentListItem;
import app.mvp.MvpView;

public interface ItemGridView extends MvpView {

    Context getContext();

    void showItemGrid(List<DocumentListItem> list);
}
