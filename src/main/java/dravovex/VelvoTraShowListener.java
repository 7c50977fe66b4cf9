/*
 * Receives show events for the normal network's interstitial and passes them to the caller's
 * AdShowCallback, which may be null. On a show it marks the last interstitial as coming from this
 * network, adds one to the normal-after-bench count, and zeroes the bench-after-normal count.
 * Together with BenchAdShowListener, this keeps the counters that chooseBenchPolicy uses to
 * alternate sources.
 */
package dravovex;

import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdManager;

import app.lifecycle2.PreferencesHelper;

import adtype.AdType;

public final class VelvoTraShowListener implements AdManager.AdCallback {
  /**
   * The adController argument is not stored.
   */
  public VelvoTraShowListener(
      FragmentActivity activity,
      String scene,
      InterstitialAdController.AdShowCallback callback,
      InterstitialAdController adController) {
    mCallback = callback;
    mActivity = activity;
    mScene = scene;
  }

  @Override
  public void onAdFailedToShow() {
    InterstitialAdController.logger.error("onAdFailedToShow", null);
    // Sends the caller the full failure sequence and reports "failed_to_show" for the scene.
    InterstitialAdController.notifyAllCallbacks(mCallback);
    AdManager.reportAdEvent(AdType.Interstitial, mScene, "failed_to_show");
  }

  @Override
  public void onAdClosed() {
    if (mCallback != null) {
      mCallback.onAdClosed();
      mCallback.onAdDismissed();
    }
  }

  @Override
  public void onAdShowed() {
    if (mCallback != null) {
      mCallback.onAdShown();
      mCallback.onAdEnded();
    }

    PreferencesHelper prefs = AdConfigKeys.AD_CONFIG_PREFS;
    // A true flag lets the revenue policy consider a bench ad again when
    // should_force_show_velvotra_ads_after_show_bench_ads is on.
    prefs.putBoolean(mActivity, "last_showed_interstitial_ad_from_ad_tiny", true);

    int showCountOfVelvoTraAdAfterShowLastBenchAds =
        prefs.getInt(mActivity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
    // A missing key reads as 0, so after three normal shows the count is 3; with the default
    // threshold of 3, the next choice goes to a bench ad.
    showCountOfVelvoTraAdAfterShowLastBenchAds++;
    prefs.putInt(mActivity, showCountOfVelvoTraAdAfterShowLastBenchAds, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");

    int showCountOfBenchAdsAfterShowLastVelvoTraAds =
        prefs.getInt(mActivity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
    // The count is written back only when above 0; a stored 0 is already the reset state.
    if (showCountOfBenchAdsAfterShowLastVelvoTraAds > 0) prefs.putInt(mActivity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
  }

  public final InterstitialAdController.AdShowCallback mCallback;
  public final FragmentActivity mActivity;
  public final String mScene;
}
