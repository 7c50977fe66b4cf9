/*
 * Makes one captured object serve as any of four listener types, so a caller can hand the same
 * instance to whichever callback it needs; calling a method that does not match the object's
 * runtime type throws ClassCastException. The JSON callback stores submitted weather data and a
 * timestamp in the private "weather_config" preferences. The text condition does a
 * case-insensitive substring match. The close and lazy-value methods hand the object on to static
 * helpers.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity;

import filter.TextFilter;

import io.bidmachine.utils.lazy.LazyValue;

import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

// Shared callback holder: each interface method casts the captured object to the type it needs.
public final class n1_2 implements LazyValue, BrowserActivity.WebViewCloseListener, WeatherDeveloperActivity.JsonInputCallback, TextFilter.Condition {
    /**
     * Set only in the constructor; its runtime type decides which interface methods can run.
     */
    public final Object a;

    public n1_2(Object target) {
        a = target;
    }

    @Override // net.pubnative.lite.sdk.utils.browser.BrowserActivity.WebViewCloseListener
    public final void onWebViewCloseRequested() {
        BrowserActivity.b((BrowserActivity) a);
    }

    @Override // filter.TextFilter.Condition
    public final boolean containsIgnoreCase(String text) {
        // Both sides are lower-cased with the default locale, so text "Heavy Rain" matches keyword
        // "rain"; a null text or keyword throws NullPointerException.
        String keyword = (String) a;
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    @Override // com.welvelix.common.weathercore.ui.activity.WeatherDeveloperActivity.JsonInputCallback
    public final void onJsonSubmitted(String json) {
        final WeatherDeveloperActivity weatherDeveloperActivity = (WeatherDeveloperActivity) a;
        SharedPreferences sharedPreferences = weatherDeveloperActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        final SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putString("real_time_weather_info", json);
            edit.apply();
        }
        // The time is read after the JSON write is queued and stored through a separate editor and
        // apply, so the two values are not saved as one atomic change.
        final long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences2 = weatherDeveloperActivity.getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }
        if (editor == null) {
            return;
        }
        editor.putLong("update_real_time_weather_time", currentTimeMillis);
        editor.apply();
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        return BuildInfo.a((Context) this.a);
    }
}
