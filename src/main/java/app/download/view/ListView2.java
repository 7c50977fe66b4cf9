package app.download.view;

import android.content.Context;

import java.util.List;

import model.ListItem;
import app.mvp.MvpView;

/**
 * Minimal list contract: a typed ListItem list plus a Context.
 */
public interface ListView2 extends MvpView {
    void showItems(List<ListItem> items);

    Context getContext();
}
