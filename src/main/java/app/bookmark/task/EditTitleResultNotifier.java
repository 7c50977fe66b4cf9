package app.bookmark.task;

import bookmarkcontract.BookmarkEditView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

/**
 * Shows the folder that LoadEditTitleTask loaded, with its child counts, on the main thread.
 * Nothing happens when no view is attached.
 */
public final class EditTitleResultNotifier implements Runnable {

    public final BookmarkEditPresenter presenter;
    public final int folderId;
    public final String name;
    public final int folderCount;
    public final int websiteCount;

    public EditTitleResultNotifier(
            BookmarkEditPresenter presenter,
            int folderId,
            String name,
            int folderCount,
            int websiteCount) {
        this.presenter = presenter;
        this.folderId = folderId;
        this.name = name;
        this.folderCount = folderCount;
        this.websiteCount = websiteCount;
    }

    @Override
    public void run() {
        BookmarkEditView view = presenter.view;
        if (view == null) {
            return;
        }
        view.showFolderInfo(folderId, folderCount, websiteCount, name);
    }
}
