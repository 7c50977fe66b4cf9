package premium;

import android.app.Activity;

import app.bootstrap.AppHelper;
import app.lifecycle2.Logger2;
import billing.license.LicenseCache;
import pro.ProChecker;
import weatherconfig.WeatherAdConfig;

/**
 * The weather pages' settings: the host that answers whether the user has the pro licence (the
 * licence cache, asked on every call), the activity that the weather pages hand back to, and the
 * weather icons.
 */
public final class PremiumProvider {
    public static final Logger2 logger = Logger2.forClass(PremiumProvider.class);
    public static final Logger2 LOG = logger;

    public final Config config = new Config();
    public final WeatherAdConfig adConfig = new WeatherAdConfig();

    public static final class Holder {
        public static final PremiumProvider INSTANCE = new PremiumProvider();
    }

    public static final class Config {
        public final Callback callback = new Callback();
        public final UiConfig uiConfig = new UiConfig();
    }

    /** How the weather pages look; the main weather page shows its back button by default. */
    public static final class UiConfig {
        public boolean showBackButton = true;
    }

    /** The host of the weather pages. */
    public static final class Callback implements AppHelper {
        /** The activity that the weather pages open when they hand back; set by the host. */
        public Class<? extends Activity> targetActivityClass;

        @Override
        public boolean isProUser() {
            return LicenseCache.getInstance().isProUser();
        }
    }

    /** The host, an AppHelper. */
    public static Object get() {
        return Holder.INSTANCE.config.callback;
    }

    public static Object getHost() {
        return get();
    }

    public static Object getAppHelper() {
        return get();
    }

    /** The icon of a weather code, for the day (true) or the night (false). */
    public static int getWeatherIcon(int weatherCode, boolean day) {
        return ProChecker.getIconResId(weatherCode, day);
    }
}
