/*
 * Runnable that picks its action from kind. A kind of 0 treats target as a MainPresenter2 and
 * hands the presenter's pendingAction to its taskRunner. Any other value treats target as a
 * DownloadManager2 and starts DownloadService from that manager's context through ServiceStarter.
 */
package app.legacy.ui;

import android.content.Context;
import android.content.Intent;

import app.download.tasks.DownloadManager2;
import app.lifecycle2.Logger2;
import app.util.ServiceStarter;

import com.sollevik.feature.download.service.DownloadService;

import callbacks.StartCallback;

public final class DownloadTask implements Runnable {
    public final int kind;
    public final Object target;

    public DownloadTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = target;
        // target must match kind, or the cast in the chosen branch throws ClassCastException.
        switch (i) {
            case 0:
                MainPresenter2 presenter = (MainPresenter2) obj;
                presenter.taskRunner.run(presenter.pendingAction);
                return;
            default:
                Context context = ((DownloadManager2) obj).context;
                Logger2 logger = DownloadService.logger;
                Intent intent = new Intent(context, DownloadService.class);
                ServiceStarter.getInstance(context).startService(intent, true, false, new StartCallback());
                return;
        }
    }
}
