package app.mvp2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.MvpView;
import app.presenter.PresenterDestroyListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base presenter with lifecycle callbacks and view attached/detached callbacks.
 */
public class BasePresenter<V extends MvpView> implements Presenter {

    @Nullable
    public V view;
    public final CopyOnWriteArrayList<Presenter.LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void addLifecycleListener(PresenterDestroyListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void attachView(MvpView view) {
        //noinspection unchecked
        this.view = (V) view;
        onViewAttached((V) view);
    }

    @Override
    public final void detachView() {
        onViewDetached();
        view = null;
    }

    @Override
    public final void create(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    @Override
    public final void start() {
        onResume();
    }

    @Override
    public final void stop() {
        onPause();
    }

    @Override
    public final void destroy() {
        for (Presenter.LifecycleListener listener : listeners) {
            listener.onDestroy();
        }

        onDestroyed();
    }

    public void onCreate(@Nullable Bundle savedState) {

    }

    public void onDestroyed() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onViewAttached(V view) {

    }

    public void onViewDetached() {

    }
}
