/*
 * Runs one deferred action chosen by code: 0 hides the empty group on a DownloadGroupView target,
 * and any other value passes the target to m6_2.b.
 */
package app.browser.task;

import com.inmobi.media.m6_2;

import app.view.DownloadGroupView;

public final class DeferredActionTask implements Runnable {
    public final int action;
    public final Object target;

    public DeferredActionTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch(action) {
            case 0: ((DownloadGroupView)target).hideEmptyGroup(); break;
            default: m6_2.b((m6_2)target);
        }
    }
}
