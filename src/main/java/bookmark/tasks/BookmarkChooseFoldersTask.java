/*
 * Builds the folder list for the bookmark choose screen. It reads the children that the DAO's
 * getSubFolders returns for folderId and drops the one whose id equals excludeId. Each other child
 * is copied into a BookmarkFolderInfo with two extra DAO queries for its sub-folder and website
 * counts. The finished list is posted through MainThreadRunner with code 3 and the presenter.
 */
package bookmark.tasks;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.dispatch4.TaskRunnable5;
import app.log2.MainThreadRunner;

import bookmark.data.BookmarkDao;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

import java.util.ArrayList;

/**
 * Reads the children of a bookmark folder, skipping the excluded ID, and posts them
 * as folder infos back to the bookmark choose presenter.
 */
public final class BookmarkChooseFoldersTask implements Runnable {

    public final BookmarkChoosePresenter presenter;
    public final Context context;
    public final int folderId;
    public final int excludeId;

    public BookmarkChooseFoldersTask(BookmarkChoosePresenter presenter, Context context, int folderId, int excludeId) {
        this.presenter = presenter;
        this.context = context;
        this.folderId = folderId;
        this.excludeId = excludeId;
    }

    @Override
    public void run() {
        BookmarkChoosePresenter p = this.presenter;
        // Fails fast with NullPointerException if the presenter is null.
        p.getClass();
        BookmarkController controller = BookmarkController.getInstance(this.context);
        controller.getClass();
        ArrayList folders = new ArrayList();
        BookmarkDao dao = controller.database;

        // Only excludeId itself is skipped; every other child returned by getSubFolders is
        // listed.
        for (BookmarkInfo child : dao.getSubFolders(this.folderId)) {
            if (child.id == this.excludeId) {
                continue;
            }
            // Costs two extra queries per listed child, so a folder with 10 children runs 1 + 20
            // queries.
            int folderCount = dao.countFolders(child.id);
            int websiteCount = dao.countWebsites(child.id);
            BookmarkFolderInfo folder = new BookmarkFolderInfo(
                child.id, child.url, child.title, child.type,
                child.parentId, child.createTimeUtc, child.lastVisitTimeUtc
            );
            // The counts are not constructor arguments, so they are set after construction, before
            // the folder is added.
            folder.folderCount = folderCount;
            folder.websiteCount = websiteCount;
            folders.add(folder);
        }

        // The list is built in full before posting, and an empty list is still posted.
        MainThreadRunner.post(new TaskRunnable5(3, p, folders));
    }
}
