package app.download.view;

import android.content.Context;

import java.util.List;

import app.model.FolderInfo;
import app.mvp.MvpView;

/**
 * Minimal list contract: a typed FolderInfo list plus a Context.
 */
public interface ListView2 extends MvpView {
    void showItems(List<FolderInfo> items);

    Context getContext();
}
