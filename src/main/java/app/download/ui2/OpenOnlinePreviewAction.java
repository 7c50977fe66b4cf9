/*
 * Starts the online video preview for a WeatherInfo once the interstitial step finishes, unless
 * the owning fragment has been detached by then.
 */
package app.download.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.download3.WeatherInfo;

import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;

import ads2.InterstitialAdHelper;

public final class OpenOnlinePreviewAction implements InterstitialAdHelper.InterstitialCallback {
  public final AdapterCallbackHolder holder;
  public final String url;
  public final WeatherInfo item;

  public OpenOnlinePreviewAction(AdapterCallbackHolder holder, String url, WeatherInfo item) {
    this.holder = holder;
    this.url = url;
    this.item = item;
  }

  @Override
  public final void onCleanup() {
    AdapterCallbackHolder h = holder;

    if (!h.fragment.isDetached()) {
      DownloadSelectDialogFragment fragment = h.fragment;
      FragmentActivity activity = fragment.getActivity();

      // After the URL, the info's windSpeed, iconUrl and sunrise go to startPreview in that order.
      // isDay and sunset travel in the extras bundle.
      String mimeType = item.windSpeed;
      String fileName = item.iconUrl;
      String filePath = item.sunrise;
      boolean isM3u8 = item.isDay;
      String videoReferer = item.sunset;

      Bundle extras = new Bundle();
      extras.putBoolean("isM3u8", isM3u8);
      extras.putString("refererListStr", videoReferer);
      // Guide mode is read from the fragment at launch time, not at construction.
      boolean isGuideMode = fragment.isGuideMode;
      PreviewOnlineVideoActivity.startPreview(activity, url, mimeType, fileName, filePath, extras, isGuideMode);
    }
  }
}
