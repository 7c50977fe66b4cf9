/*
 * Receives show events for a bench-ad interstitial and passes them on to the caller's
 * AdShowCallback, which may be null. When the ad is shown, it records that the last interstitial
 * was not from the normal network, counts one more bench show, and zeroes the count of normal
 * shows since the last bench ad. chooseBenchPolicy reads these same preference keys to decide
 * which source shows the next interstitial. A failed show reports all three end events to the
 * caller and logs a "failed_to_show" event for the scene.
 */
package dravovex;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdManager;

import app.ads.AdShowCallback;

import app.lifecycle2.PreferencesHelper;

import adtype.AdType;

/**
 * Bench ad counterpart of VelvoTraShowListener. It updates the same counters in the opposite
 * direction.
 */
public final class BenchAdShowListener implements AdShowCallback {
  /**
   * The adController argument is accepted but not stored, so this listener keeps no link to the
   * controller that created it.
   */
  public BenchAdShowListener(
      FragmentActivity activity,
      String scene,
      InterstitialAdController.AdShowCallback callback,
      InterstitialAdController adController) {
    mCallback = callback;
    mActivity = activity;
    mScene = scene;
  }

  @Override
  public void onAdShowFailed() {
    InterstitialAdController.logger.debug("Bench ad on ad failed to show");
    // A failed show fires onAdShowFailed, onAdEnded and onAdDismissed, so a caller waiting on any
    // of these is released.
    InterstitialAdController.notifyAllCallbacks(mCallback);
    AdManager.reportAdEvent(AdType.Interstitial, mScene, "failed_to_show");
  }

  @Override
  public void onAdClosed() {
    InterstitialAdController.logger.debug("Bench ad on ad closed");
    // A close is reported as onAdClosed and then onAdDismissed; with a null callback nothing is
    // forwarded.
    if (mCallback != null) {
      mCallback.onAdClosed();
      mCallback.onAdDismissed();
    }
  }

  @Override
  public void onAdShown() {
    InterstitialAdController.logger.debug("Bench ad onAdShown");
    // The caller gets onAdShown and then onAdEnded before any preference is written.
    if (mCallback != null) {
      mCallback.onAdShown();
      mCallback.onAdEnded();
    }

    PreferencesHelper prefs = AdConfigKeys.AD_CONFIG_PREFS;
    // Setting this false makes the revenue policy in chooseBenchPolicy skip bench ads next time
    // while should_force_show_velvotra_ads_after_show_bench_ads is on, until a normal interstitial
    // is shown.
    prefs.putBoolean(mActivity, "last_showed_interstitial_ad_from_ad_tiny", false);

    int showCountOfBenchAdsAfterShowLastVelvoTraAds =
        prefs.getInt(mActivity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
    // A missing key reads as 0, so the first bench show stores 1.
    showCountOfBenchAdsAfterShowLastVelvoTraAds++;
    prefs.putInt(mActivity, showCountOfBenchAdsAfterShowLastVelvoTraAds, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads");
    InterstitialAdController.logger.debug("Interstitial ad show count of bench ads after show last ad tiny ad: " + prefs.getInt(mActivity, 0, "interstitial_ad_show_count_of_bench_ads_after_show_last_ad_tiny_ads"));

    int showCountOfVelvoTraAfterShowLastBenchAd =
        prefs.getInt(mActivity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
    // The stored count defaults to 0, so this check passes for any non-negative value and the
    // normal-after-bench count is reset after each bench show.
    if (showCountOfVelvoTraAfterShowLastBenchAd >= 0) {
      prefs.putInt(mActivity, 0, "interstitial_ad_show_count_of_ad_tiny_after_show_last_bench_ads");
      InterstitialAdController.logger.debug("setInterstitialAdShowCountOfVelvoTraAfterShowLastBenchAds as 0");
    }
  }

  /**
   * These are held for the lifetime of the listener so the callbacks can reach the caller and the
   * preferences after the ad finishes.
   */
  public final InterstitialAdController.AdShowCallback mCallback;
  public final Activity mActivity;
  public final String mScene;
}
