// Stand-in for AndroidX MediaRouter (androidx.mediarouter:mediarouter), which no reachable registry serves.
// There are no media routes here: getRoutes() is empty and no callback is ever told of a route.
package androidx.mediarouter.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
    private static MediaRouter instance;
    private final ArrayList<RouteInfo> routes = new ArrayList<>();
    private final ArrayList<Callback> callbacks = new ArrayList<>();

    public static synchronized MediaRouter getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public List<RouteInfo> getRoutes() {
        return routes;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void selectRoute(RouteInfo route) {
    }

    public static abstract class Callback {
        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }
    }

    public static class RouteInfo {
        private final String id;
        private final String name;
        private final boolean enabled;
        private final int connectionState;
        private final List<String> controlCategories;

        RouteInfo(String id, String name, boolean enabled, int connectionState, List<String> controlCategories) {
            this.id = id;
            this.name = name;
            this.enabled = enabled;
            this.connectionState = connectionState;
            this.controlCategories = controlCategories;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getConnectionState() {
            return connectionState;
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.controlCategories) {
                if (controlCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "MediaRouter.RouteInfo{ id=" + id + ", name=" + name + ", enabled=" + enabled + " }";
        }
    }

    /**
     * A route step that the router defers and runs later (under the lost name that the program's
     * holder app.async.TaskRunnable gives it). No route exists here, so nothing is deferred: a no-op.
     */
    public static final class DeferredTask {
        public void perform() {
        }
    }
}
