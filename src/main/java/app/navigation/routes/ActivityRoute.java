/*
 * Carries one fixed RouteConfig naming an Activity class, which may be null, and two boolean
 * flags, clearStack and finishOnOpen, which stay false until set.
 */
package app.navigation.routes;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityRoute {

    @NonNull
    public final RouteConfig target;

    public ActivityRoute(RouteConfig config) {
        this.target = config;
    }

    public static final class RouteConfig {
        @Nullable
        public Class<? extends Activity> activityClass;
        public boolean clearStack;
        public boolean finishOnOpen;
    }
}
