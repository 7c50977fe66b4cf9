/*
 * Presenter contract that exposes the current ScanJunkTask and is told when the session ends.
 */
package ui.views;

import app.mvp2.Presenter;
import app.scan.ScanJunkTask;

public interface SessionView extends Presenter {

  public ScanJunkTask getSessionData();

  public void onSessionEnded();
}
