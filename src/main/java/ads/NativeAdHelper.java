package ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import app.bootstrap.AppHelper;
import app.lifecycle2.Logger2;

import adtype.AdType;

import premium.PremiumProvider;

public final class NativeAdHelper {
  // logger instance for this helper
  public static final Logger2 LOG = Logger2.forClass(NativeAdHelper.class);

  @NonNull
  public final FragmentActivity activity; // owner activity used for ads/lifecycle

  @Nullable
  public AdManager.NativeAdPresenter adPresenter; // nullable presenter when an ad is active

  public interface NativeAdLayoutProvider { // provides ad view configuration and fallback layout id
    @NonNull
    AdLayoutConfig getAdView(); // return ad layout configuration used by presenter

    int getLayoutId(); // layout resource to inflate when the ad fails to show
  }

  public NativeAdHelper(@NonNull FragmentActivity activity) {
    super();
    this.activity = activity;
    // The observer destroys and clears the presenter when the activity is destroyed.
    this.activity.getLifecycle().addObserver(new NativeAdLifecycleObserver(this));
  }

  public void loadAndShowAd(@NonNull FragmentActivity activity, @NonNull String placementId, @NonNull ViewGroup container, @NonNull ViewGroup adContainer, @NonNull NativeAdLayoutProvider layoutProvider) {
    LOG.info("loadAndShowAd enter");
    if (!((AppHelper) PremiumProvider.get()).isProUser() && AdManager.getInstance().isAdEnabled(AdType.Native, placementId)) {
      LOG.info("loadAndShowAd: start load");

      AdManager.NativeAdPresenter nativeAdPresenter = AdManager.getInstance().loadNativeAd(
              new NativeAdLoadListener(this, layoutProvider, activity, container, adContainer, placementId)
      );
      // Each call replaces the stored presenter with the one for the newest load.
      adPresenter = nativeAdPresenter;
    } else {
      LOG.info("loadAndShowAd: not need load");
      // The outer container is hidden, so no empty ad slot shows for pro users or disabled
      // placements.
      container.setVisibility(View.GONE);
    }
  }

}
