/*
 * Process-wide registry that maps generated keys to presenters and back, so a presenter can be
 * found again by its key. The maps are plain HashMaps with no locking.
 */
package app.presenter;

import java.util.HashMap;

import app.mvp2.Presenter;

public final class PresenterRegistry {

    public static volatile PresenterRegistry instance;

    public final HashMap<String, Presenter> presentersByKey = new HashMap<>();
    public final HashMap<Presenter, String> keysByPresenter = new HashMap<>();

    public static PresenterRegistry getInstance() {
        // Double-checked locking; volatile makes the built instance visible to other threads.
        if (instance == null) {
            synchronized (PresenterRegistry.class) {
                if (instance == null) {
                    instance = new PresenterRegistry();
                }
            }
        }
        return instance;
    }

    /** Registers the presenter under a new key and returns that key. */
    public String add(Presenter presenter) {
        // Key is simple class name, nanoTime and a random number below 1,000,000, such as
        // "MainPresenter/5000/42". Adding the same presenter twice leaves its first key behind.
        String key = presenter.getClass().getSimpleName() + "/" + System.nanoTime() + "/" + (int) (Math.random() * 1000000);
        presentersByKey.put(key, presenter);
        keysByPresenter.put(presenter, key);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <P extends Presenter> P get(String key) {
        // The cast is unchecked, so a wrong type fails only where the caller uses the result.
        return key == null ? null : (P) presentersByKey.get(key);
    }
}
