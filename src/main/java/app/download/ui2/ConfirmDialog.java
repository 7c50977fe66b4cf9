package app.download.ui2;

import app.browser.videolist.MediaSelectFragment;

public class ConfirmDialog extends BaseConfirmDialog {
  @Override
  public final void onConfirmClick() {
    // The parent must be a MediaSelectFragment. With no parent, the click does nothing.
    MediaSelectFragment dialog = (MediaSelectFragment) getParentFragment();
    if (dialog != null) {
      dialog.showRewardedAdThenDownload();
    }
  }
}
