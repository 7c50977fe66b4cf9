package app.mvp2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.MvpView;
import app.presenter.PresenterDestroyListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base presenter with lifecycle callbacks and view attached/detached callbacks.
 * The presenters of the app name each callback in one of several ways (onCreate or onInit when
 * created; onViewAttached, onTakeView, onAttach or onBind when the view is attached;
 * onViewDetached, onDropView or onDetach when it is detached; onResume or onStart when started;
 * onPause or onStop when stopped; onDestroyed or onDestroy at the end): each event calls every
 * name of its callback, and a presenter overrides the one it uses.
 */
public class BasePresenter<V extends MvpView> implements Presenter {

    @Nullable
    public V view;
    /** The same view under the name that part of the presenters read. */
    @Nullable
    public V attachedView;
    public final CopyOnWriteArrayList<Presenter.LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void addLifecycleListener(PresenterDestroyListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void attachView(MvpView view) {
        //noinspection unchecked
        this.view = (V) view;
        this.attachedView = (V) view;
        onViewAttached((V) view);
        onTakeView((V) view);
        onAttach((V) view);
        onBind((V) view);
    }

    @Override
    public final void detachView() {
        onViewDetached();
        onDropView();
        onDetach();
        view = null;
        attachedView = null;
    }

    @Override
    public final void create(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        onInit(savedInstanceState);
    }

    @Override
    public final void start() {
        onResume();
        onStart();
    }

    @Override
    public final void stop() {
        onPause();
        onStop();
    }

    @Override
    public final void destroy() {
        for (Presenter.LifecycleListener listener : listeners) {
            listener.onDestroy();
        }

        onDestroyed();
        onDestroy();
    }

    public void onCreate(@Nullable Bundle savedState) {

    }

    public void onInit(@Nullable Bundle savedState) {

    }

    public void onDestroyed() {

    }

    public void onDestroy() {

    }

    public void onResume() {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onViewAttached(V view) {

    }

    public void onTakeView(V view) {

    }

    public void onAttach(V view) {

    }

    public void onBind(V view) {

    }

    public void onViewDetached() {

    }

    public void onDropView() {

    }

    public void onDetach() {

    }
}
