/*
 * Declares the presenter lifecycle: attach and detach a view, create with saved state, start, stop
 * and destroy, plus listeners told on destroy.
 */
package app.mvp2;

import android.os.Bundle;

import app.mvp.MvpView;
import app.presenter.PresenterDestroyListener;

public interface Presenter {

    void addLifecycleListener(PresenterDestroyListener listener);

    void attachView(MvpView mvpView);

    void detachView();

    void create(Bundle savedInstanceState);

    void start();

    void stop();

    void destroy();

    interface LifecycleListener {

        void onDestroy();
    }
}
