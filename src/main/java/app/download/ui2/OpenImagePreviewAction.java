/*
 * Opens the image preview screen once the interstitial step finishes, using the selection dialog
 * reached through a SelectAllStateUpdater.
 */
package app.download.ui2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.download3.SelectableSource;
import app.file2.TempStore;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

import androidx.activity.result.ActivityResultLauncher;

import ads2.InterstitialAdHelper;

public final class OpenImagePreviewAction
  implements InterstitialAdHelper.InterstitialCallback {
  public final SelectAllStateUpdater fragmentHolder;
  public final SelectableSource imageItem;
  public final int position;

  public OpenImagePreviewAction(
    SelectAllStateUpdater holder,
    SelectableSource imageItem,
    int position
  ) {
    this.fragmentHolder = holder;
    this.imageItem = imageItem;
    this.position = position;
  }

  @Override
  public final void onCleanup() {
    SelectAllStateUpdater holder = fragmentHolder;
    // Once the fragment is detached, the preview is skipped.
    if (holder.fragment.isDetached()) return;

    DownloadSelectDialogFragment fragment = holder.fragment;
    
    ActivityResultLauncher<Intent> downloadLauncher = fragment.downloadLauncher;
    FragmentActivity activity = fragment.getActivity();
    // Detail info is shown only when displayMode is 2.
    boolean isListMode = fragment.displayMode == 2;

    Intent intent2 = new Intent(activity, PreviewImageActivity.class);
    // The selected image is handed over to the preview screen through the temp store.
    TempStore.getInstance().put(this.imageItem, "image_select_detail://data");
    intent2.putExtra("CURRENT_POSITION", this.position);
    intent2.putExtra("SHOW_DETAIL_INFO", isListMode);
    // The launch goes through the fragment's downloadLauncher, so the callback registered with it
    // receives the preview's result.
    downloadLauncher.launch(intent2);
  }
}
