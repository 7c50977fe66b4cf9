package ui.views;

import dialogs.DialogParams;
import app.scan.ScanJunkTask;

/**
 * Dialog contract that supplies the current scan task and hears when the session ends.
 */
public interface SessionView extends DialogParams {

  public ScanJunkTask getSessionData();

  public void onSessionEnded();
}
