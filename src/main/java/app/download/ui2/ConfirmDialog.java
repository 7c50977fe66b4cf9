package app.download.ui2;

public class ConfirmDialog extends BaseConfirmDialog {
  @Override
  public final void onConfirmClick() {
    // The parent must be a DownloadSelectDialogFragment. With no parent, the click does nothing.
    DownloadSelectDialogFragment dialog = (DownloadSelectDialogFragment) getParentFragment();
    if (dialog != null) {
      dialog.waitForAdThenRun();
    }
  }
}
