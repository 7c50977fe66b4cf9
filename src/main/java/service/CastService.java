package service;

import java.util.ArrayList;

/**
 * The service that a cast session's discovery worker serves (app.cast.CastController keeps one;
 * CastPlayPresenter makes a new one for each detection and adds its listeners). Written from its
 * callers: it holds the listeners and is shut down when the controller is released.
 */
public final class CastService {
    public final ArrayList<Object> listeners = new ArrayList<>();
    public volatile boolean stopped;

    /** Stops the service: it takes no more listeners' work. */
    public final void shutdown() {
        stopped = true;
        listeners.clear();
    }
}
