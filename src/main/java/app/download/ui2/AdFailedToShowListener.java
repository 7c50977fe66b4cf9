package app.download.ui2;

import android.view.View;

import com.velvotra.core.AdsManager;

/**
 * Listener to detect when an ad has failed to appear.
 * <p>Hides the ad container if the ad cannot be shown.
 */
public final class AdFailedToShowListener implements AdsManager.NativeAdShowListener {
  public final DownloadSelectDialogFragment fragment;

  public AdFailedToShowListener(DownloadSelectDialogFragment owner) {
    fragment = owner;
  }

  @Override
  public final void onAdFailedToShow() {
    // Logs the failure; the container is then set to GONE so it takes no layout space.
    DownloadSelectDialogFragment.LOG.error("==> onAdFailedToShow", null);
    fragment.adContainer.setVisibility(View.GONE);
  }
}
