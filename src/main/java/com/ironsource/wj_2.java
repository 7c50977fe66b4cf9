// Holder of the program's own code under a shortened name, built as new wj_2(target, n) and posted
// to the main thread; run() switches on n.
package com.ironsource;

import com.belrovio.appmanager.ui.presenter.AppManagerPresenter;

public final class wj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public wj_2(Object target, int kind) {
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
