package io.bidmachine.rendering.internal.animation;

import com.welvelix.scanner.qrcode.main.ui.presenter.ScanResultProductPresenter;

import app.cast.ui.CastMediaView;
import app.download.tasks.DownloadManager2;

/**
 * Holder of the program's own code, built as {@code new l_2(n, target, arg)}: run() switches on n.
 * Case 3: app.tasks.ScanPageTask's book-page script (js/qrscanner_book.min.js), posted to the main
 * thread: handed to the ScanResultProductPresenter's view while it is still attached.
 * Case 4: DownloadingListPresenter.showSelected, on the download manager's executor: each task of
 * the id array is resumed.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public l_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 3: {
                CastMediaView view = ((ScanResultProductPresenter) this.b).attachedView;
                if (view != null) {
                    view.showMediaUrl((String) this.c);
                }
                return;
            }
            case 4: {
                DownloadManager2 manager = (DownloadManager2) this.b;
                for (long taskId : (long[]) this.c) {
                    manager.resumeTask(taskId);
                }
                return;
            }
            default:
                return;
        }
    }
}
