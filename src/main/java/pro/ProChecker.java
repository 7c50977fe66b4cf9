/*
 * Keeps a process-wide instance, created lazily through the holder class. getChecker returns the
 * ProStatus stored in that instance's checker field and fails until that field has been set. The
 * class also maps weather codes to day or night icon resources.
 */
package pro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.lifecycle2.Logger2;
import app.navigation.routes.ActivityRoute;
import app.weather.WeatherCondition;

import one.browser.video.downloader.web.navigation.R;

public final class ProChecker {

    public static final Logger2 LOG = Logger2.forClass(ProChecker.class);

    @Nullable
    public ProStatus checker = null;
    @NonNull
    public ActivityRoute client;

    public interface ProStatus {
        boolean isPro();
    }

    public ProChecker() {
        // A new route client is built with a default RouteConfig for each ProChecker, which in
        // practice means the single holder instance.
        ActivityRoute.RouteConfig c = new ActivityRoute.RouteConfig();
        client = new ActivityRoute(c);
    }

    @NonNull
    public static ProStatus getChecker() {
        ProStatus status = ProCheckerHolder.INSTANCE.checker;
        // Throws IllegalStateException rather than returning null, so callers never receive a
        // missing checker.
        if (status == null) {
            throw new IllegalStateException("ProChecker is null, You must call init method firstly!");
        }
        Objects.requireNonNull(status);
        return (ProStatus) status;
    }

    public static int getIconResId(int token, boolean day) {
        // Scans every WeatherCondition in declaration order and returns the icon of the first one
        // whose code matches.
        for (WeatherCondition condition : WeatherCondition.values()) {
            if (condition.code == token) {
                return day ? condition.iconRes : condition.nightIconRes;
            }
        }
        // A code matching no condition falls back to a placeholder drawable, chosen by the day
        // flag.
        return day ? R.drawable.ic_weather_placeholder : R.drawable.ic_weather_day_placeholder;
    }

    /** The same icon as getIconResId. */
    public static int getWeatherIconResId(int token, boolean day) {
        return getIconResId(token, day);
    }

    /**
     * The JVM initializes INSTANCE only when this holder class is first used, which gives lazy,
     * thread-safe creation without locking.
     */
    public static final class ProCheckerHolder {
        @NonNull
        public static final ProChecker INSTANCE = new ProChecker();
    }
}
