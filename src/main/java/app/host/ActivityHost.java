package app.host;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.MvpView;
import app.mvp.PresenterHolder;
import app.mvp2.Presenter;

/**
 * An activity with a presenter (its @BindPresenter class): the presenter is attached to this
 * activity from its creation, started and stopped with it, and destroyed when the activity goes
 * for good. presenterDelegate and presenterHolder are the same holder.
 */
public abstract class ActivityHost<P extends Presenter> extends AppCompatActivity implements MvpView {
    public final PresenterHolder<P> presenterDelegate = PresenterHolder.forView(getClass());
    public final PresenterHolder<P> presenterHolder = presenterDelegate;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
