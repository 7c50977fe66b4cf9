// Stand-in for AndroidX MediaRouter (androidx.mediarouter:mediarouter), which no reachable registry serves.
// There are no media routes here: getRoutes() is empty and no callback is ever told of a route.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MediaRouteSelector {
    final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = controlCategories;
    }

    public List<String> getControlCategories() {
        return controlCategories;
    }

    public static final class Builder {
        private final ArrayList<String> categories = new ArrayList<>();

        public Builder addControlCategories(Collection<String> categories) {
            for (String category : categories) {
                if (!this.categories.contains(category)) {
                    this.categories.add(category);
                }
            }
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<>(categories));
        }
    }
}
