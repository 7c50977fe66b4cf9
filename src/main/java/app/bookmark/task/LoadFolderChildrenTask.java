/*
 * Background task for the folder chooser that lists the subfolders getSubFolders returns for
 * parentId and skips the one whose id equals excludeId. Each remaining folder is wrapped in a
 * BookmarkFolderInfo carrying counts of its own child folders and websites. The list goes to the
 * main thread, with the presenter and the constant 3, in an a_2.
 */
package app.bookmark.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import app.lifecycle2.MainThreadHandler;

import com.sollevik.feature.bookmark.data.entity.BookmarkFolderInfo;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

import java.util.ArrayList;

public final class LoadFolderChildrenTask implements Runnable {

    public final int parentId;
    public final int excludeId;
    public final Context context;
    public final BookmarkChoosePresenter presenter;

    public LoadFolderChildrenTask(
            BookmarkChoosePresenter presenter,
            Context context,
            int parentId,
            int excludeId) {
        this.presenter = presenter;
        this.context = context;
        this.parentId = parentId;
        this.excludeId = excludeId;
    }

    @Override
    public void run() {
        BookmarkController controller = BookmarkController.getInstance(context);
        ArrayList<BookmarkFolderInfo> folders = new ArrayList<>();
        for (BookmarkInfo bookmark : controller.dao.getSubFolders(parentId)) {
            // Only the entry whose id equals excludeId is left out. For example, excludeId 7 drops
            // folder 7 and keeps the rest, while a value that matches no folder drops nothing.
            if (bookmark.id == excludeId) {
                continue;
            }
            // Each listed folder costs two count queries on top of the subfolder query.
            int nFolders = controller.dao.countFolders(bookmark.id);
            int nWebsites = controller.dao.countWebsites(bookmark.id);
            BookmarkFolderInfo folder = new BookmarkFolderInfo(
                    bookmark.id,
                    bookmark.url,
                    bookmark.title,
                    bookmark.type,
                    bookmark.parentId,
                    bookmark.createTimeUtc,
                    bookmark.lastVisitTimeUtc);
            folder.folderCount = nFolders;
            folder.websiteCount = nWebsites;
            folders.add(folder);
        }
        MainThreadHandler.post(new com.applovin.mediation.adapters.a_2(3, presenter, folders));
    }
}
