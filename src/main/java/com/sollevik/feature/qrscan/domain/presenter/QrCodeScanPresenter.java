package com.sollevik.feature.qrscan.domain.presenter;

import app.mvp2.BasePresenter;

/**
 * Presenter with no behaviour of its own; dropping the view needs no cleanup.
 */
public class QrCodeScanPresenter extends BasePresenter<Object> {
    @Override
    public final void onDropView() {
    }
}
