/*
 * Presenter contract for confirming a scan task, with a flag for whether photos are shown.
 */
package ui.views;

import androidx.annotation.NonNull;
import app.mvp2.Presenter;
import app.scan.ScanJunkTask;

public interface ConfirmView extends Presenter {

  public void showConfirm(@NonNull final ScanJunkTask currentSession, final boolean showPhotos);

}
