/*
 * Relays interstitial ad events to an ActionCallback. Showing the ad is only logged. Closing it or
 * failing to show it both start the daily forecast page, so the user reaches that page either way.
 */
package ads;

import ads.mediation.AdManager;

import app.control.ActionCallback;

public final class InterstitialAdListener implements AdManager.AdCallback {

  public final ActionCallback callback; // callback to notify daily forecast page start on terminal events

  public InterstitialAdListener(ActionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onAdShowed() {
    WeatherAdsInterstitialHelper.LOG.info("onAdShowed");
  }

  @Override
  public void onAdClosed() {
    WeatherAdsInterstitialHelper.LOG.info("onAdClosed");
    callback.startDailyForecastPage();
  }

  @Override
  public void onAdFailedToShow() {
    WeatherAdsInterstitialHelper.LOG.info("onAdFailedToShow");
    callback.startDailyForecastPage();
  }
}
