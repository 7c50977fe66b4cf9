package com.applovin.impl;

import app.contract.ScreenView;
import app.history.db.HistoryCursor;
import app.view.FolderView;

import com.sollevik.feature.browser.ui.presenter.PlayCallback;
import com.sollevik.feature.history.ui.presenter.WebBrowserHistoryPresenter;

/**
 * Holder of the program's own code, built as {@code new kd_2(kind, target, argument)} and posted
 * to the main thread; run() switches on the kind:
 * 2: the browsing history that io.bidmachine.ads.networks.gam.s_2 read for WebBrowserHistoryPresenter
 *    (argument is the HistoryCursor): the history screen shows it, while it is attached.
 * 4: PlayCallback.onSuccess, a downloaded video renamed (argument is the new name): the player
 *    screen shows the name, while it is attached.
 */
public final class kd_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public kd_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                ScreenView view = (ScreenView) ((WebBrowserHistoryPresenter) target).view;
                if (view != null) {
                    view.showItems((HistoryCursor) argument);
                }
                return;
            }
            case 4: {
                FolderView view = (FolderView) ((PlayCallback) target).presenter.view;
                if (view != null) {
                    view.showFolderName((String) argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
