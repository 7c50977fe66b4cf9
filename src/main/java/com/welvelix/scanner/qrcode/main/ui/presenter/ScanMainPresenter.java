/*
 * Presenter for a CastControlsView with no behaviour: onBind only casts the view, and onPause does
 * nothing.
 */
package com.welvelix.scanner.qrcode.main.ui.presenter;

import app.cast.ui.CastControlsView;
import app.mvp.MvpView;
import app.mvp2.BasePresenter;

public class ScanMainPresenter extends BasePresenter {

    @Override
    public void onBind(final MvpView view) {
        final CastControlsView controlsView = (CastControlsView) view;
    }


    @Override
    public void onPause() {
    }


}
