// Holder of the program's own code, built as new AppListReloadRunnable(target, n) and posted
// to the main thread; run() switches on n.
package com.ironsource;

import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;

public final class AppListReloadRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AppListReloadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // BackupAppTask, after a multi-app backup: the app list is loaded again.
                ((AppManagerPresenter.AppSizeCallback) target).presenter.loadApps();
                return;
            default:
                return;
        }
    }
}
