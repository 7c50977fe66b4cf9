/*
 * Imposes an app-chosen locale, held in the static appLocale, on Android resources, and changes
 * nothing while appLocale is null. applyLocale rewrites the given context's resources and the JVM
 * default locale in place. wrapContext returns a new configuration context carrying the locale.
 * getLocale prefers appLocale over the JVM default.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtils {

    public static Locale fallbackLocale;
    public static Locale appLocale;

    public static void applyLocale(final Context context) {
        if (appLocale == null) {
            return;
        }
        Locale preLocale = context.getResources().getConfiguration().getLocales().get(0);
        String preLanguage = preLocale.getLanguage();
        String preCountry = preLocale.getCountry();

        // Only the language and country of the first configured locale are compared, so locales
        // that differ only in script or variant skip the update.
        if (!preLanguage.equals(appLocale.getLanguage()) || !preCountry.equals(appLocale.getCountry())) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            configuration.setLocale(appLocale);
            configuration.setLocales(new LocaleList(appLocale));
            configuration.setLayoutDirection(appLocale);
            resources.updateConfiguration(configuration, displayMetrics);
            // Updating the default as well makes Locale.getDefault() and default-locale formatting
            // agree with the resources.
            Locale.setDefault(appLocale);
        }
    }

    public static Context wrapContext(Context context) {
        if (appLocale == null) {
            return context;
        }

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        configuration.setLocale(appLocale);
        configuration.setLocales(new LocaleList(appLocale));
        configuration.setLayoutDirection(appLocale);

        // Zero leaves both the UI type bits and the night-mode bits undefined, in the returned
        // context and in the configuration applied below.
        configuration.uiMode = 0;
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The copy is also pushed into the original resources, so the passed context changes too,
        // not only the returned one.
        resources.updateConfiguration(configuration, dm);

        return context.createConfigurationContext(configuration);
    }

    public static Locale getLocale() {
        Locale result = Locale.getDefault();
        if (LocaleUtils.appLocale != null) {
            result = LocaleUtils.appLocale;
        }
        return result;
    }
}
