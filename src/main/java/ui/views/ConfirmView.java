package ui.views;

import androidx.annotation.NonNull;
import dialogs.DialogParams;
import app.scan.ScanJunkTask;

public interface ConfirmView extends DialogParams {

  /**
   * currentSession must not be null. showPhotos is passed through to the implementation.
   */
  public void showConfirm(@NonNull final ScanJunkTask currentSession, final boolean showPhotos);

}
