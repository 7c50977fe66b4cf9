package app.presenter;

import java.util.HashMap;

import app.mvp2.Presenter;

/**
 * Two-way map between keys and presenters. Update both maps together so each direction stays in
 * step.
 */
public final class PresenterRegistry {

    public static volatile PresenterRegistry instance;

    public final HashMap<String, Presenter> presentersByKey = new HashMap<>();
    public final HashMap<Presenter, String> keysByPresenter = new HashMap<>();

    /**
     * Double-checked locking. Because the field is volatile, other threads see the instance once
     * it is built.
     */
    public static PresenterRegistry getInstance() {
        if (instance == null) {
            synchronized (PresenterRegistry.class) {
                if (instance == null) {
                    instance = new PresenterRegistry();
                }
            }
        }
        return instance;
    }
}
