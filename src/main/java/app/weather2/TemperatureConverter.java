/*
 * Converts a Celsius temperature to Fahrenheit when a stored setting or, by default, the country
 * calls for it, and otherwise returns it unchanged.
 */
package app.weather2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Locale;

import app.log2.MainThreadRunner;

public final class TemperatureConverter {
    /**
     * Upper-case country codes that default to Fahrenheit; the input is upper-cased before
     * matching.
     */
    public static final ArrayList<String> fahrenheitCountries;

    static {
        ArrayList<String> countries = new ArrayList<String>() {};
        countries.add("US");
        countries.add("BS");
        countries.add("KY");
        countries.add("LR");
        countries.add("BZ");
        countries.add("PW");
        fahrenheitCountries = countries;
    }

    public static int toPreferredUnit(int celsius, @Nullable String countryCode) {
        Context context = MainThreadRunner.application;
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        int mode = sharedPreferences != null ? sharedPreferences.getInt(
                "temperature_unit_mode",
                0) : 0;
        // Mode 0 chooses by country, 2 forces Fahrenheit, and any other value keeps Celsius; a
        // missing setting reads as 0.
        if (mode != 0) {
            if (mode != 2) {
                return celsius;
            }
        } else {
            // A null or empty code falls back to the default locale's country.
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
            if (!fahrenheitCountries.contains(countryCode.toUpperCase())) {
                return celsius;
            }
        }
        // The cast truncates toward zero, so 21 gives 69.8 and returns 69.
        return (int) ((1.8f * ((float) celsius)) + 32.0f);
    }
}
