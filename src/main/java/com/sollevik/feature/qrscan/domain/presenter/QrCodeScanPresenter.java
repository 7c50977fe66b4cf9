/*
 * An MvpView presenter with no state, whose view-drop hook does nothing.
 */
package com.sollevik.feature.qrscan.domain.presenter;

import app.mvp.MvpView;
import app.mvp2.BasePresenter;

public class QrCodeScanPresenter extends BasePresenter<MvpView> {
    @Override
    public final void onDropView() {
    }
}
