/*
 * Runs one of three jobs chosen by mode, and casts owner and extra for that job. Mode 0 loads
 * parent-folder details for the edit presenter and mode 1 inserts a new folder for the bookmark
 * presenter. Both post their result to the main thread. Any other mode forwards a camera device
 * error to a wrapped callback. position serves as a bookmark id, a parent id or an error code,
 * depending on the mode.
 */
package bookmark.tasks;

import android.content.Context;
import android.hardware.camera2.CameraDevice;

import app.bookmark.BookmarkController;
import app.log2.MainThreadRunner;
import bookmark.BookmarkDao;

import camera.DeviceCallbacks;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

/**
 * Runnable that runs one of several tasks, selected by {@code mode}.
 */
public final class BookmarkDispatchRunnable implements Runnable {

    public final Object owner;
    public final Object extra;
    public final int position;
    public final int mode;

    /**
     * The argument order differs from the field order. Every mode other than 0 and 1 expects a
     * DeviceCallbacks.DispatchingCallback and a CameraDevice.
     */
    public BookmarkDispatchRunnable(Object owner, int position, int mode, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                BookmarkEditPresenter presenter = (BookmarkEditPresenter) owner;
                presenter.getClass();
                Context ctx = (Context) extra;
                BookmarkDao db = BookmarkController.getInstance(ctx).database;
                int id = position;
                BookmarkInfo bookmark = db.getBookmarkById(id);
                // Stays -1 when the id has no bookmark. For a missing id 42, the name comes from a
                // string resource, and the website and folder counts are queried for parent -1.
                int folderId = -1;
                String folderName;
                if (bookmark == null) {
                    folderName = ctx.getString(2131951906);
                } else {
                    folderId = id;
                    folderName = bookmark.title;
                }
                // Counts are queried for folderId, not the requested id, so a missing bookmark
                // reports the counts stored under -1.
                int websiteCount = BookmarkController.getInstance(ctx).database.countWebsites(folderId);
                int folderCount = BookmarkController.getInstance(ctx).database.countFolders(folderId);
                MainThreadRunner.post(new BookmarkParentInfoRunnable(presenter, folderId, folderName, folderCount, websiteCount));
                break;
            }

            case 1: {
                BookmarkPresenter presenter = (BookmarkPresenter) owner;
                presenter.getClass();
                String url = "folder://" + System.currentTimeMillis();
                long now = System.currentTimeMillis();
                long updatedAt = System.currentTimeMillis();
                BookmarkInfo entry = new BookmarkInfo(0, url, (String) extra, "Folder", position, now, updatedAt);
                long id = presenter.bookmarkManager.database.insertBookmark(entry);
                // Any id of 0 or more counts as success, and BookmarkRefreshRunnable then shows
                // the empty view.
                boolean success = id >= 0;
                MainThreadRunner.post(new BookmarkRefreshRunnable(presenter, success));
                break;
            }

            default: {
                ((DeviceCallbacks.DispatchingCallback) owner).deviceCallback.onError((CameraDevice) extra, position);
                break;
            }
        }
    }
}
