package app.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp2.Presenter;
import app.presenter.PresenterDestroyListener;
import app.presenter.PresenterFactory;
import app.presenter.PresenterRegistry;

/**
 * Holds the presenter of one view (activity, fragment or dialog) and drives it through the view's
 * lifecycle. The presenter is made from the view's @BindPresenter class on first use; it is kept
 * in PresenterRegistry under a key saved in the view's state, so a view re-created after a
 * configuration change gets the same presenter back.
 */
public final class PresenterHolder<P extends Presenter> {
    private static final String KEY_PRESENTER_ID = "presenter_id";

    @Nullable
    public final PresenterFactory<P> factory;
    @Nullable
    public P presenter;
    @Nullable
    public Bundle savedState;
    public boolean viewAttached;

    public PresenterHolder(@Nullable PresenterFactory<P> factory) {
        this.factory = factory;
    }

    /** The holder of a view class, from its @BindPresenter annotation (none: no presenter). */
    public static <P extends Presenter> PresenterHolder<P> forView(Class<?> viewClass) {
        return new PresenterHolder<>(PresenterFactory.<P>fromClass(viewClass));
    }

    public P getPresenter() {
        if (presenter == null && factory != null) {
            PresenterRegistry registry = PresenterRegistry.getInstance();
            if (savedState != null) {
                presenter = registry.get(savedState.getString(KEY_PRESENTER_ID));
            }
            if (presenter == null) {
                presenter = factory.createPresenter();
                registry.add(presenter);
                presenter.addLifecycleListener(new PresenterDestroyListener(registry, presenter));
                presenter.create(savedState);
            }
            savedState = null;
        }
        return presenter;
    }

    public P get() {
        return getPresenter();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
    }

    public void onSaveInstanceState(Bundle outState) {
        P p = getPresenter();
        if (p != null) {
            outState.putString(KEY_PRESENTER_ID, PresenterRegistry.getInstance().keysByPresenter.get(p));
        }
    }

    public void attachView(MvpView view) {
        P p = getPresenter();
        if (p != null && !viewAttached) {
            p.attachView(view);
            viewAttached = true;
        }
    }

    public void start() {
        P p = getPresenter();
        if (p != null) {
            p.start();
        }
    }

    public void stop() {
        if (presenter != null) {
            presenter.stop();
        }
    }

    public void detachView() {
        if (presenter != null && viewAttached) {
            presenter.detachView();
            viewAttached = false;
        }
    }

    /** isFinal: the view goes for good (not re-created after a configuration change). */
    public void destroy(boolean isFinal) {
        if (presenter != null && isFinal) {
            presenter.destroy();
            presenter = null;
        }
    }
}
