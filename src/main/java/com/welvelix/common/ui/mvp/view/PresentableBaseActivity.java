package com.welvelix.common.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.BaseActivity;

import app.mvp.MvpView;
import app.mvp.PresenterHolder;
import app.mvp2.Presenter;

/**
 * An activity with a presenter (its @BindPresenter class): the presenter is attached to this
 * activity from onCreate, started and stopped with it, and destroyed when the activity finishes
 * for good (not when it is re-created after a configuration change). presenterDelegate and
 * presenterHolder are the same holder.
 */
public abstract class PresentableBaseActivity<P extends Presenter> extends BaseActivity implements MvpView {
    public final PresenterHolder<P> presenterDelegate = PresenterHolder.forView(getClass());
    public final PresenterHolder<P> presenterHolder = presenterDelegate;

    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(savedInstanceState);
        presenterDelegate.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterDelegate.start();
    }

    @Override
    public void onStop() {
        presenterDelegate.stop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        presenterDelegate.detachView();
        presenterDelegate.destroy(!isChangingConfigurations());
        super.onDestroy();
    }
}
