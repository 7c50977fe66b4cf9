/*
 * Starts the online video preview for a DownloadItem once the interstitial step finishes, unless
 * the owning fragment has been detached.
 */
package app.download.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;

import ads2.InterstitialAdHelper;

import downloads.DownloadItem;

public final class OpenOnlineVideoAction
  implements InterstitialAdHelper.InterstitialCallback {
  public final SelectAllStateUpdater holder;
  public final DownloadItem item;

  public OpenOnlineVideoAction(SelectAllStateUpdater holder, DownloadItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onCleanup() {
    SelectAllStateUpdater h = holder;
    if (h.fragment.isDetached()) return;

    DownloadItem selectedVideoItem = this.item;
    Object videoData = selectedVideoItem.data;
    // The referer is the task's page URL when the item's data is a DownloadTaskData, and otherwise
    // the item's own URL. Null data also takes the URL branch.
    String videoReferer = videoData instanceof DownloadTaskData ? ((DownloadTaskData) videoData).pageUrl : selectedVideoItem.url;
    
    DownloadSelectDialogFragment fragment = h.fragment;
    FragmentActivity activity = fragment.getActivity();
    
    // startPreview receives the item's title, mimeType, fileName and url, in that order, followed
    // by the bundle and the fragment's guide flag.
    String mimeType = selectedVideoItem.title;
    String fileName = selectedVideoItem.mimeType;
    String filePath = selectedVideoItem.fileName;
    String downloadUrl = selectedVideoItem.url;
    boolean isM3u8 = selectedVideoItem.isM3u8;
    
    Bundle bundle = new Bundle();
    bundle.putBoolean("isM3u8", isM3u8);
    bundle.putString("refererListStr", videoReferer);
    PreviewOnlineVideoActivity.startPreview(activity, mimeType, fileName, filePath, downloadUrl, bundle, fragment.isGuideMode);
  }
}
