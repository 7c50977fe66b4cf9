/*
 * Keeps a Handler bound to the looper of the thread that attaches the view, and removes every
 * pending callback and message from it on detach, so onDetach expects onAttach to have run first.
 */
package com.belrovio.mireria.ui.presenter;

import android.os.Handler;

import app.lifecycle2.Logger2;

import app.mvp.MvpView;

import app.mvp2.BasePresenter;

public class MireRiaDeveloperPresenter extends BasePresenter {
    public Handler handler;

    @Override
    public void onAttach(MvpView view) {
        handler = new Handler();
    }

    @Override
    public void onDetach() {
        handler.removeCallbacksAndMessages(null);
    }

    static {
        Logger2.forClass(MireRiaDeveloperPresenter.class);
    }
}
