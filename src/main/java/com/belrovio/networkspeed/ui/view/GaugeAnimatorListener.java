/*
 * Runs when a gauge animation ends: the gauge view first does its own end handling, and then, only
 * if the view has a callback, the hosting activity's presenter starts a speed probe and continues
 * the speed test.
 */
package com.belrovio.networkspeed.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import app.mvp.PresenterHolder;

import app.ui.listeners2.GaugeListener;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class GaugeAnimatorListener extends AnimatorListenerAdapter {
    public final GaugeView gaugeView;

    public GaugeAnimatorListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GaugeView view = gaugeView;
        // Runs before the callback check, so the view's end handling happens even when no callback
        // is set.
        GaugeView.handleAnimationEnd(view);
        GaugeView.Callback listener = view.animationListener;
        if (listener != null) {
            // The callback is cast to GaugeListener to reach its activity, so any other Callback
            // type here fails the cast.
            PresentableBaseActivity activity = ((GaugeListener) listener).activity;
            // The probe is started before the test continues, and the presenter is fetched from
            // the holder again for each call.
            PresenterHolder presenterHolder = activity.presenterDelegate;
            ((NetworkSpeedTestPresenter) presenterHolder.getPresenter()).startSpeedProbe();
            ((NetworkSpeedTestPresenter) presenterHolder.getPresenter()).continueSpeedTest();
        }
    }
}
