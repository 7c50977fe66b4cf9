/*
 * Runnable whose four untyped fields are read according to kind. Kind 0 renames a bookmark on the
 * background thread and posts a RenameResultNotifier with the outcome. Any other kind releases a
 * camera session and registers a listener that runs once both the release and the capture
 * session's termination have settled. Callers must pass objects of the types each branch casts to,
 * in the matching order, or run throws ClassCastException.
 */
package app.bookmark.task;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.bookmark.BookmarkController;
import app.capture.CaptureSession;
import app.database2.AppDatabaseHelper;
import app.executor.AppExecutors;
import app.executor.DiskIoExecutor;
import app.lifecycle2.MainThreadHandler;
import bookmark.data.BookmarkDao;
import camera.CameraSession;
import camera.ControlsHandler;
import app.db.ContentValuesHelper;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiPurposeTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiPurposeTask(
            Object first,
            Object second,
            Object third,
            Object fourth,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BookmarkPresenter presenter = (BookmarkPresenter) first;
                Context context = (Context) second;
                BookmarkInfo bookmark = (BookmarkInfo) third;
                String newName = (String) fourth;
                BookmarkController controller = BookmarkController.getInstance(context);
                int bookmarkId = bookmark.id;
                BookmarkDao dao = controller.dao;
                int updatedRows;
                // newName must be non-null, because trim is called on it. A blank or
                // whitespace-only name updates nothing and is reported as a failed rename.
                if (TextUtils.isEmpty(newName.trim())) {
                    updatedRows = 0;
                } else {
                    ContentValues values = ContentValuesHelper.of("name", newName);
                    // update returns the number of rows changed, so a bookmark id with no row
                    // gives 0, which also counts as failure.
                    updatedRows = ((AppDatabaseHelper) dao.dbHelper).getWritableDatabase()
                            .update("one_browser_bookmark", values, "_id=?", new String[]{String.valueOf(bookmarkId)});
                }
                boolean renamed = updatedRows > 0;
                MainThreadHandler.post(new RenameResultNotifier(presenter, renamed));
                return;
            }
            default: {
                ControlsHandler controlsHandler = (ControlsHandler) first;
                CameraSession session = (CameraSession) second;
                CaptureSession captureSession = (CaptureSession) third;
                com.adjust.sdk.f_2 listener = (com.adjust.sdk.f_2) fourth;
                // The session is removed from releasedSessions before releaseSession is called on
                // it.
                controlsHandler.releasedSessions.remove(session);
                ListenableFuture releaseFuture = controlsHandler.releaseSession(session);
                captureSession.close();
                // nonCancellationPropagating stops a cancel of the combined future from cancelling
                // the capture session's termination future itself.
                List tasks = (List) Arrays.asList(new ListenableFuture[]{
                        releaseFuture,
                        Futures.nonCancellationPropagating(captureSession.terminationFuture)});
                // successfulAsList completes once both inputs are done, even if one fails, so the
                // listener still runs after a failed release.
                ListenableFuture combined = Futures.successfulAsList(new ArrayList<ListenableFuture<Object>>(tasks));
                DiskIoExecutor executor = AppExecutors.getDiskIoExecutor();
                // The listener runs on the disk I/O executor rather than on whichever thread
                // finishes the futures.
                combined.addListener(listener, executor);
                return;
            }
        }
    }
}
