/*
 * On a presenter's destroy, drops both registry entries: removing it from the reverse map yields
 * its key, which then removes the forward entry; an unregistered presenter removes nothing.
 */
package app.presenter;

import app.mvp2.Presenter;

public final class PresenterDestroyListener implements Presenter.LifecycleListener {

    public final PresenterRegistry registry;
    public final Presenter presenter;

    public PresenterDestroyListener(PresenterRegistry registry, Presenter presenter) {
        this.registry = registry;
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        registry.presentersByKey.remove(registry.keysByPresenter.remove(presenter));
    }

}
