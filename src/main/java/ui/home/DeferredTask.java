/*
 * A Runnable that carries one of three deferred actions, chosen by constructor: refresh the home
 * view's weather banner, end a custom-tabs engagement session, or forward an ad request result.
 * Each constructor fixes mode and fills target, flag and payload with the types that run() later
 * casts them to, so the pairing must stay as it is. The weather path hides the loading UI and
 * formats the min/max temperatures, either as stored or converted, depending on a saved unit mode
 * or the country. It picks the day or night forecast from sunrise and sunset, and it shows the
 * refresh icon when fine location permission is missing.
 */
package ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.EngagementSignalsCallback;

import androidx.core.content.ContextCompat;
import app.log2.MainThreadRunner;
import app.weather2.TemperatureConverter;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAdRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sollevik.common.ui.view.WeatherBannerView;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.welvelix.common.weathercore.data.model.DayWeatherInfo;
import com.welvelix.common.weathercore.data.model.SunTimeInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import java.util.Locale;

import pro.ProChecker;

public final class DeferredTask
        implements Runnable {
    // 0: weather banner update, 1: custom tabs session end, 2: ad request callback
    public final int mode;
    public final Object target;
    /**
     * In mode 0 the flag goes into ProChecker.getIconResId for the weather icon. In modes 1 and 2
     * it is passed straight through as the first argument.
     */
    public final boolean flag;
    public final Object payload;
    
    /**
     * Mode 0. weatherInfo may be null, which run() handles by stopping the loading bar and showing
     * the refresh icon.
     */
    public DeferredTask(WebBrowserHomeView view, TodayWeatherInfo weatherInfo, boolean flag) {
        this.mode = 0;
        this.target = view;
        this.payload = weatherInfo;
        this.flag = flag;
    }

    /**
     * Mode 1. run() calls onSessionEnded(flag, extras) on the callback.
     */
    public DeferredTask(EngagementSignalsCallback callback, boolean flag, Bundle extras) {
        this.mode = 1;
        this.target = callback;
        this.flag = flag;
        this.payload = extras;
    }

    /**
     * Mode 2. run() forwards flag, listener and ad unit id, in that order, to l2_2.H.
     */
    public DeferredTask(boolean flag, MaxAdRequestListener listener, String adUnitId) {
        this.mode = 2;
        this.flag = flag;
        this.target = listener;
        this.payload = adUnitId;
    }
    
    @Override
    public void run() {
        boolean flag = this.flag;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                WebBrowserHomeView view = (WebBrowserHomeView) target;
                TodayWeatherInfo weatherInfo = (TodayWeatherInfo) payload;
                if (weatherInfo != null) {
                    // setVisibility(8) is View.GONE. With data in hand, both the refresh icon and
                    // the loading bar are hidden, and each is null-checked because the banner may
                    // lack either view.
                    ImageView refreshIcon = view.weatherBanner.refreshIcon;
                    if (refreshIcon != null) {
                        refreshIcon.setVisibility(8);
                    }
                    View loadingBar = view.weatherBanner.loadingBar;
                    if (loadingBar != null) {
                        loadingBar.setVisibility(8);
                    }
                    WeatherBannerView weatherBanner = view.weatherBanner;
                    float minTemp = weatherInfo.getMinTemperature();
                    float maxTemperature = weatherInfo.getMaxTemperature();
                    // The unit mode is read through the banner's context, while the country code
                    // comes through the application context; both read the same weather_config
                    // file. A null preferences object falls back to mode 0 (automatic) and no
                    // country.
                    SharedPreferences sharedPreferences = weatherBanner.getContext().getSharedPreferences("weather_config", 0);
                    int temperatureUnitMode;
                    if (sharedPreferences == null) {
                        temperatureUnitMode = 0;
                    } else {
                        temperatureUnitMode = sharedPreferences.getInt("temperature_unit_mode", 0);
                    }
                    SharedPreferences weatherPrefs = MainThreadRunner.appContext.getSharedPreferences("weather_config", 0);
                    String locationCountry = null;
                    if (weatherPrefs != null) {
                        locationCountry = weatherPrefs.getString("country_code", null);
                    }
                    String temperatureText;
                    // Mode 1 formats the raw values with one string resource. Mode 2 converts each
                    // value with TemperatureConverter.toPreferredUnit using the stored country and
                    // formats with the other resource. Mode 0 chooses between these two by
                    // country, and any other mode leaves the text empty.
                    switch (temperatureUnitMode) {
                        case 1:
                            // The int cast truncates toward zero, so 21.8 shows as 21 and -3.6 as
                            // -3.
                            temperatureText = weatherBanner.getContext().getString(2131957010, new Object[]{Integer.valueOf((int) minTemp), Integer.valueOf((int) maxTemperature)});
                            break;
                        case 2:
                            temperatureText = weatherBanner.getContext().getString(2131957011, new Object[]{Integer.valueOf(TemperatureConverter.toPreferredUnit((int) minTemp, locationCountry)), Integer.valueOf(TemperatureConverter.toPreferredUnit((int) maxTemperature, locationCountry))});
                            break;
                        case 0: {
                            // Automatic mode: pick the unit from the country
                            String country = TextUtils.isEmpty(locationCountry) ? Locale.getDefault().getCountry() : locationCountry;
                            // The country is upper-cased before the membership test. A hit formats
                            // converted values with the second resource; a miss formats the raw
                            // values with the first.
                            if (TemperatureConverter.fahrenheitCountries.contains(country.toUpperCase())) {
                                temperatureText = weatherBanner.getContext().getString(2131957011, new Object[]{Integer.valueOf(TemperatureConverter.toPreferredUnit((int) minTemp, locationCountry)), Integer.valueOf(TemperatureConverter.toPreferredUnit((int) maxTemperature, locationCountry))});
                                break;
                            }
                            temperatureText = weatherBanner.getContext().getString(2131957010, new Object[]{Integer.valueOf((int) minTemp), Integer.valueOf((int) maxTemperature)});
                            break;
                        }
                        default:
                            temperatureText = "";
                            break;
                    }
                    TextView descText = weatherBanner.descriptionView;
                    if (descText != null) {
                        descText.setText(temperatureText);
                    }
                    SunTimeInfo sunTimeInfo = weatherInfo.getSun();
                    DayWeatherInfo dayInfo;
                    if (sunTimeInfo != null) {
                        // Sun times are epoch seconds, hence the multiply by 1000 before comparing
                        // with currentTimeMillis. Before sunrise or after sunset counts as night:
                        // with rise 1000 s, set 5000 s and now 6,000,000 ms (6000 s), night is
                        // chosen. Exactly at rise or set counts as day.
                        long currentTime = System.currentTimeMillis();
                        if (currentTime < sunTimeInfo.getEpochRise() * 1000L
                                || currentTime > sunTimeInfo.getEpochSet() * 1000L) {
                            WebBrowserHomeView.LOG.debug("isNight");
                            dayInfo = weatherInfo.getNight();
                        } else {
                            WebBrowserHomeView.LOG.debug("isSun");
                            dayInfo = weatherInfo.getDay();
                        }
                    } else {
                        // Without sun times the day forecast is always used.
                        WebBrowserHomeView.LOG.debug("isSun");
                        dayInfo = weatherInfo.getDay();
                    }
                    if (dayInfo != null) {
                        int weatherId = dayInfo.getWeatherId();
                        WeatherBannerView bannerView = view.weatherBanner;
                        // The icon is requested only while the banner has an icon view and a
                        // context that is not a finishing or destroyed Activity; non-Activity
                        // contexts pass. The resource id from ProChecker.getIconResId(weatherId,
                        // flag) enters the Glide request chain, whose last call receives iconView.
                        if (bannerView.iconView != null 
                                && bannerView.getContext() != null 
                                && (!(bannerView.getContext() instanceof Activity)
                                    || (!((Activity) bannerView.getContext())
                                                    .isFinishing()
                                            && !((Activity) bannerView.getContext())
                                                    .isDestroyed()))) {
                            ((RequestBuilder) Glide.with(bannerView.getContext())
                                    .p(ProChecker.getIconResId(weatherId,
                                                    flag))
                                    .l(2131233999))
                                    .M(bannerView.iconView);
                        }
                    }
                    Context context = view.getContext();
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // granted. Any other result makes the refresh icon visible again (0 is
                    // View.VISIBLE) after the successful update.
                    if (ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        ImageView refreshIcon2 = view.weatherBanner.refreshIcon;
                        if (refreshIcon2 != null) {
                            refreshIcon2.setVisibility(0);
                        }
                    }
                } else {
                    // Null weatherInfo: the loading bar is hidden and the refresh icon is left
                    // visible, with the text and icon untouched.
                    View loadingBar2 = view.weatherBanner.loadingBar;
                    if (loadingBar2 != null) {
                        loadingBar2.setVisibility(8);
                    }
                    ImageView refreshIcon3 = view.weatherBanner.refreshIcon;
                    if (refreshIcon3 != null) {
                        refreshIcon3.setVisibility(0);
                    }
                }
                return;
            }
            // Mode 1 passes the stored flag and extras Bundle unchanged to the engagement
            // callback.
            case 1:
                ((EngagementSignalsCallback) target).onSessionEnded(flag, (Bundle) payload);
                return;
            // Every mode other than 0 or 1 lands here, which mode 2 from the third constructor
            // relies on.
            default:
                l2_2.H(flag, (MaxAdRequestListener) target, (String) payload);
                return;
        }
    }

}
