/*
 * Holds a provider's routes and its dynamic-group flag, built either directly or by fromBundle
 * from a Bundle with "routes" and "supportsDynamicGroupRoute" keys. The constructor copies the
 * given list into an unmodifiable view, so later changes to the caller's list are not seen.
 * toString lists the routes and derives an overall validity flag from them.
 */
package app.async;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import textutil.StringBuilderUtil;

public final class MediaRouteProviderDescriptor {
    public final List<RouteDescriptor> routes;
    public final boolean supportsDynamicGroupRoute;

    public MediaRouteProviderDescriptor(@NonNull ArrayList routes, boolean supportsDynamicGroupRoute) {
        // An empty input shares the immutable empty list instead of wrapping a new copy.
        if (routes.isEmpty()) {
            this.routes = Collections.EMPTY_LIST;
        } else {
            this.routes = Collections.unmodifiableList(new ArrayList(routes));
        }
        this.supportsDynamicGroupRoute = supportsDynamicGroupRoute;
    }

    @Nullable
    public static MediaRouteProviderDescriptor fromBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList routeList = new ArrayList();
        // A missing "routes" key gives a descriptor with no routes rather than null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("routes");
        if (parcelableArrayList != null) {
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                Bundle routeBundle = (Bundle) parcelableArrayList.get(i);
                // Null bundle entries are kept as null elements, so routes may contain nulls, and
                // toString counts them as invalid.
                routeList.add(routeBundle != null ? new RouteDescriptor(routeBundle) : null);
            }
        }
        // An absent flag key defaults to false.
        return new MediaRouteProviderDescriptor(routeList, bundle.getBoolean("supportsDynamicGroupRoute", false));
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaRouteProviderDescriptor{ routes=");
        sb.append(Arrays.toString(this.routes.toArray()));
        sb.append(", isValid=");
        List<RouteDescriptor> list = this.routes;
        int size = list.size();
        // Valid only when every route is non-null and valid.
        boolean allValid = false;
        int i = 0;
        // Stops at the first null or invalid route with allValid false, or runs past the end with
        // true. Empty routes give true at once because 0 >= 0; [valid, null] gives false at i = 1.
        while (true) {
            if (i >= size) {
                allValid = true;
                break;
            }
            RouteDescriptor routeDescriptor = (RouteDescriptor) list.get(i);
            if (!(routeDescriptor != null && routeDescriptor.isValid())) {
                break;
            }
            i++;
        }
        // The flag and the closing " }" are handed to StringBuilderUtil to finish the string.
        return StringBuilderUtil.appendAndBuild(sb, allValid, " }");
    }
}
