/*
 * Callback object whose meaning depends on the interface invoked. A permission result drives the
 * weather forecast activity held in target. execute either sets a language on a device builder or
 * passes its argument with target to b_2.n. onClick replaces the presenter's activity with
 * SettingActivity.
 */
package app.legacy.ui;

import android.content.Intent;

import com.explorestack.protobuf.adcom.Context;
import com.jalnolin.activities.LegacyMainActivity;
import com.sollevik.feature.browser.ui.activity.SettingActivity;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;

import app.download.ui.WeatherForecastCallback;
import app.lifecycle2.Logger2;
import permission.PermissionRequester;

import io.bidmachine.Executable;

/**
 * kind only selects the branch in execute; onPermissionResult and onClick ignore it and cast target to their
 * own types.
 */
public final class MultiCallback implements ActionHost.Callback, Executable, io.bidmachine.util.Executable, PermissionRequester.Callback {
    public final int kind;
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onPermissionResult(boolean flag) {
        WeatherDailyForecastActivity singletonHolder = (WeatherDailyForecastActivity) target;
        Logger2 logger = WeatherDailyForecastActivity.logger;
        // A finishing or destroyed activity is left untouched, and hasLoaded stays as it was.
        if (!singletonHolder.isFinishing() && !singletonHolder.isDestroyed()) {
            // A granted result starts the next request with a WeatherForecastCallback; a denied
            // one loads daily weather with null and the current hasLoaded.
            if (flag) {
                singletonHolder.permissionRequester.request(singletonHolder, new WeatherForecastCallback(singletonHolder));
            } else {
                singletonHolder.requestDailyWeather(null, singletonHolder.hasLoaded);
            }
            // Set after either branch, so the first denied result passes false and later ones pass
            // true.
            singletonHolder.hasLoaded = true;
        }
    }

    @Override
    public void execute(Object obj) {
        int i = this.kind;
        Object obj2 = obj;
        Object obj3 = target;
        switch (i) {
            case 1:
                ((Context.Device.Builder) obj3).setLang((String) obj2);
                return;
            default:
                io.bidmachine.rendering.internal.controller.b_2.n(
                        (io.bidmachine.rendering.internal.controller.b_2) obj3,
                        (io.bidmachine.rendering.internal.controller.e_2) obj2);
                return;
        }
    }

    @Override
    public void onClick() {
        MainPresenter2 presenter = (MainPresenter2) target;
        // getClass() here only forces a NullPointerException if target is null.
        presenter.getClass();
        LegacyMainActivity activity = presenter.activity;
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // Finishing removes the main activity, so backing out of settings does not return to it.
        activity.finish();
    }
}
