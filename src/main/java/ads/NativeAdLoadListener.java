package ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;

import app.bootstrap.AppHelper;
import app.lifecycle2.Logger2;

import premium.PremiumProvider;

public final class NativeAdLoadListener implements AdManager.NativeAdLoaderCallback {

  public final NativeAdHelper helper; // owner helper
  public final NativeAdHelper.NativeAdLayoutProvider layoutProvider; // layout provider for the ad view
  public final FragmentActivity activity; // activity context used for view inflation
  public final ViewGroup container; // the outer container to show when ad loads
  public final ViewGroup adContainer; // inner container that will hold the ad view
  public final String placementId; // ad placement id

  public NativeAdLoadListener(NativeAdHelper helper, NativeAdHelper.NativeAdLayoutProvider layoutProvider, FragmentActivity activity, ViewGroup container, ViewGroup adContainer, String placementId) {
    this.helper = helper;
    this.layoutProvider = layoutProvider;
    this.activity = activity;
    this.container = container;
    this.adContainer = adContainer;
    this.placementId = placementId;
  }

  @Override
  public void onNativeAdLoaded() {
    Logger2 lgn_lgn = NativeAdHelper.LOG;

    // Skip when the owner's lifecycle is already destroyed
    NativeAdHelper helper = this.helper;
    // The owner helper's activity lifecycle decides this, not the activity passed in for
    // inflation.
    if (helper.activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      lgn_lgn.info("Not Show NativeAd: LifecycleOwner is destroyed");
      return;
    }

    AdManager.NativeAdPresenter adPresenter = helper.adPresenter;
    if (adPresenter == null || !adPresenter.isReady()) {
      lgn_lgn.info("Not Show NativeAd: adPresenter is null or not ready");
      return;
    }

    // Pro status is checked again because it can change between the load request and this
    // callback. For pro users the container's visibility is left unchanged.
    if (((AppHelper) PremiumProvider.get()).isProUser()) {
      lgn_lgn.info("Not Show NativeAd: user is pro");
    } else {
      ViewGroup container = this.container;
      container.setVisibility(View.VISIBLE);
      ViewGroup adContainer = this.adContainer;
      // Views from a previous ad or fallback are removed first so they do not stack.
      adContainer.removeAllViews();
      AdManager.NativeAdPresenter presenter = helper.adPresenter;
      NativeAdHelper.NativeAdLayoutProvider layoutProvider = this.layoutProvider;
      AdLayoutConfig layoutConfig = layoutProvider.getAdView();
      String placementId = this.placementId;
      FragmentActivity activity = this.activity;
      presenter.show(adContainer, layoutConfig, placementId, new AdManager.NativeAdShowListener() {
        @Override
        public void onAdShowed() {
        }

        @Override
        public void onAdFailedToShow() {
          NativeAdHelper.LOG.info("onAdFailedToShow enter");

          // Fall back to the provider's default layout
          LayoutInflater inflater = LayoutInflater.from(activity);
          int layoutId = layoutProvider.getLayoutId();
          // attachToRoot is false so the view can be added below with explicit params.
          View view = inflater.inflate(layoutId, adContainer, false);
          adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
      });
    }
  }
}
