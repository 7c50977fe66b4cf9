package bookmarkcontract;

import android.content.Context;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import java.util.ArrayList;

import app.mvp.MvpView;

/**
 * The bookmark folder chooser as its presenter drives it.
 */
public interface BookmarkChooseView extends MvpView {
    void showFolders(ArrayList<BookmarkInfo> folders);

    void updateTitle(BookmarkInfo bookmark);

    void refreshFolder();

    void showFailure();

    Context getContext();
}
