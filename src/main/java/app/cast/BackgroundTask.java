/*
 * A Runnable whose kind field chooses one of two jobs on three untyped slots. Kind 0 waits up to
 * ten seconds on a CountDownLatch for a cast device's load-URL reply and posts a
 * CastLoadTimeoutRunnable to the main thread only if none came. Any other kind looks up a
 * scan_history row id by its content and rewrites that row's title. Each slot's type depends on
 * kind, so the constructor's argument order must match the casts in run().
 */
package app.cast;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.mediation.CastLoadTimeoutRunnable;
import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.video.LoadResultCallback;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.Logger2;

import app.database2.AppDatabaseHelper;

import app.db.ContentValuesHelper;

import app.favorites.ScanHistoryDao;

public final class BackgroundTask implements Runnable {
    // Selects which job run() performs.
    public final int kind;
    /**
     * For kind 0 the slots must hold a CastController, a CountDownLatch and a LoadResultCallback;
     * for any other kind they must hold a ScanHistoryDao, a content String and a title String. Any
     * other mix throws ClassCastException in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CastController controller = (CastController) first;
                CountDownLatch latch = (CountDownLatch) second;
                LoadResultCallback callback = (LoadResultCallback) third;
                try {
                    // Posts CastLoadTimeoutRunnable only when the latch is not counted down within 10000 ms. If a
                    // reply arrived in time, nothing is posted.
                    if (!latch.await(10000L, TimeUnit.MILLISECONDS)) {
                        // The latch is counted down by LoadUrlCallback when the device answers, so
                        // a reply after 10000 ms comes too late to stop this post.
                        MainThreadHandler.post(new CastLoadTimeoutRunnable(2, controller, callback));
                    }
                } catch (InterruptedException e) {
                    // On interruption the wait ends and only a log entry is written; the timeout
                    // runnable is not posted.
                    CastController.log.error(null, e);
                }
                return;
            }
            default: {
                String[] args = new String[1];
                ScanHistoryDao dao = (ScanHistoryDao) first;
                String content = (String) second;
                String title = (String) third;
                Logger2 presenterLog = ScanResultProductPresenter.LOG;
                // Whatever id findIdByContent returns becomes the single bound argument for "_id =
                // ?", so id 42 gives args {"42"}. If no row has that id, update changes zero rows
                // and nothing else happens.
                long id = dao.findIdByContent(content);
                SQLiteDatabase writableDatabase = ((AppDatabaseHelper) dao.databaseHelper).getWritableDatabase();
                ContentValues values = ContentValuesHelper.of("title", title);
                args[0] = String.valueOf(id);
                writableDatabase.update("scan_history", values, "_id = ?", args);
                return;
            }
        }
    }
}
