/*
 * Forces the app onto the locale held in the static overrideLocale; while it is null, each method
 * leaves the system locale untouched. applyLocale rewrites the given context's resources and the
 * JVM default locale in place. wrapContextWithLocale returns a context built from a copied
 * configuration, and getLocale reports the override or the default.
 */
package app.file2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtils {

    public static Locale defaultLocale;

    /**
     * Override locale.
     */
    public static Locale overrideLocale = null;

    public static void applyLocale(final Context context) {
        if (overrideLocale == null) {
            return;
        }

        final Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.getLocales().get(0);

        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Only language and country are compared, so a locale that differs just in variant or
        // script counts as already applied.
        if (language.equals(overrideLocale.getLanguage()) && country.equals(overrideLocale.getCountry())) {
            return;
        }

        final Resources resources = context.getResources();
        final Configuration config = resources.getConfiguration();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(overrideLocale);
        config.setLocales(new LocaleList(overrideLocale));
        context.createConfigurationContext(config);
        // updateConfiguration changes these resources in place, so strings loaded through this
        // context afterwards follow the override.
        resources.updateConfiguration(config, dm);

        // Changes Locale.getDefault for the whole process, which getLocale and locale-sensitive
        // formatting then read.
        Locale.setDefault(overrideLocale);
    }

    public static Context wrapContextWithLocale(final Context context) {
        if (overrideLocale == null) {
            return context;
        }

        final Resources resources = context.getResources();

        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(overrideLocale);
        configuration.setLocales(new LocaleList(overrideLocale));

        // The copied configuration gets uiMode 0 before it is applied and used for the new
        // context.
        configuration.uiMode = 0;

        //noinspection deprecation
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Returns a new context over the overridden configuration; the passed context's resources
        // were updated as well.
        return context.createConfigurationContext(configuration);
    }

    public static Locale getLocale() {
        return overrideLocale == null ? Locale.getDefault() : overrideLocale;
    }
}
