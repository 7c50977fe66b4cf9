/*
 * A Runnable with two modes, chosen by which constructor is used. Code 0 relays a sort type choice
 * from the downloaded list, and code 1 fans a listener action out over a set of registry entries.
 * The fields are shared between the modes: target holds the presenter or the entry set, other
 * holds the view or the action, and target2 holds the sort type or a position.
 */
package app.browser.task;

import java.util.concurrent.CopyOnWriteArraySet;

import app.download.view.TaskBatchView;
import app.listeners.ListenerRegistry;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

public final class DispatchTask2 implements Runnable {
    public final int code;
    public final Object other;
    public final int target2;
    public final Object target;

    public DispatchTask2(DownloadedListPresenter downloadedListPresenter, TaskBatchView taskBatchView, int i) {
        this.code = 0;
        this.target = downloadedListPresenter;
        this.other = taskBatchView;
        this.target2 = i;
    }

    public DispatchTask2(CopyOnWriteArraySet copyOnWriteArraySet, int i, ListenerRegistry.ListenerAction listenerAction) {
        this.code = 1;
        this.target = copyOnWriteArraySet;
        this.target2 = i;
        this.other = listenerAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 0:
                Logger2 logger2 = DownloadedListPresenter.logger;
                DownloadedListPresenter downloadedListPresenter = (DownloadedListPresenter) this.target;
                downloadedListPresenter.getClass();
                // Code 0 does no work itself; it posts a SortTypeTask to the main thread, which
                // saves the sort type and clears the batch view.
                MainThreadRunner.post(new SortTypeTask(downloadedListPresenter, (TaskBatchView) this.other, this.target2));
                return;
            default:
                // Deliver the action to every entry that is not done yet
                for (ListenerRegistry.ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerRegistry.ListenerEntry>) this.target) {
                    if (!listenerEntry.done) {
                        int i = this.target2;
                        // -1 means no position: the entry's listener is not told a position, but
                        // notified is still set and the action still runs.
                        if (i != -1) {
                            listenerEntry.listener.onPosition(i);
                        }
                        // notified is set before invoke, so it stays true even if invoke throws.
                        listenerEntry.notified = true;
                        ((ListenerRegistry.ListenerAction) this.other).invoke(listenerEntry.value);
                    }
                }
                return;
        }
    }
}
