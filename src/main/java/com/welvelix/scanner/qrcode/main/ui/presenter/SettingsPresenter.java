/*
 * Presenter with no behaviour; its static block only creates a logger and drops it.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import app.lifecycle2.Logger2;
import app.mvp.MvpView;
import app.mvp2.BasePresenter;

public class SettingsPresenter extends BasePresenter<MvpView> {

    static {
        Logger2.of(SettingsPresenter.class);
    }
}
