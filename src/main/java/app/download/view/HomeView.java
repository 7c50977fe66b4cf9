/*
 * View contract under MvpView that shows or hides a home screen, a WeatherInfo card and a raw list
 * of home items.
 */
package app.download.view;

import android.content.Context;

import java.util.ArrayList;

import app.download3.WeatherInfo;
import app.mvp.MvpView;

public interface HomeView extends MvpView {

    void showHome();

    Context getContext();

    void showHomeCard(WeatherInfo weatherInfo);

    void showHomeItems(ArrayList homeItems);

    void refreshHome();

    void hideHome();
}
