/*
 * View contract under MvpView with refresh, loading and error calls, and a Context.
 */
package app.download.view;

import android.content.Context;

import app.mvp.MvpView;

public interface WeatherView extends MvpView {

    Context getContext();

    void refreshWeather();

    void showWeatherLoading();

    void showWeatherError();
}
