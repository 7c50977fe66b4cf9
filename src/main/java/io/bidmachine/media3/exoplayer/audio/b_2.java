package io.bidmachine.media3.exoplayer.audio;

import android.content.Context;
import android.widget.Toast;

import activity.BaseThinkActivity;
import admodel.IlrdInfo;
import ads.InitCallback;

import com.jalnolin.ui.presenter.FileExplorerPresenter;

import contract.FileExplorerView;

/**
 * Holder of the program's own code, built as {@code new b_2(n, target, arg)}: run() switches on n.
 * Case 8: InitWaitTimer gave up waiting (5 s) for the AdMob adapter; the mediation's init
 * callback still runs, on the main thread.
 * Case 9: the debug toast with an ad's revenue info (AdEventTracker).
 * Case 10: FileExplorerPresenter's prepare task (app.titlebar.DispatchTask case 3) worked out the
 * loaded folder's name; the explorer shows it as its title.
 * Case 13: a runnable queued while BaseThinkActivity was paused, run after onResume; it leaves
 * the activity's queue.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int n, Object target, Object arg) {
        this.a = n;
        this.b = target;
        this.c = arg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 8:
                ((InitCallback) this.c).onInitialized();
                return;
            case 9:
                Toast.makeText((Context) this.b, "ILRD: " + ((IlrdInfo) this.c), Toast.LENGTH_LONG).show();
                return;
            case 10: {
                FileExplorerView view = ((FileExplorerPresenter) this.b).view;
                if (view != null) {
                    view.setTitle((String) this.c);
                }
                return;
            }
            case 13:
                ((BaseThinkActivity) this.b).pendingRunnables.remove((BaseThinkActivity.PendingRunnable) this.c);
                return;
            default:
                return;
        }
    }
}
