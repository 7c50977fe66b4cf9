/*
 * MvpView for thumbnails. It can show one thumbnail by index or a start-end range, clear or
 * refresh them, bind a FolderItem list, and supply a Context.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import app.vault.model.FolderItem;
import app.mvp.MvpView;

public interface ThumbnailView extends MvpView {
    void showThumbnail(int index);

    void showThumbnailRange(int start, int end);

    void clearThumbnails();

    Context getContext();

    void refreshThumbnails();

    void showThumbnails(List<FolderItem> items);
}
