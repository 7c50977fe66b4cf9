/*
 * Final step of a scan. It hands recentCount and files to each queued listener in order, then
 * clears scanning and the listener queue and posts ScanEndEvent. The flag is cleared only after
 * every callback has run.
 */
package app.media3;

import java.util.ArrayList;

public final class ScanCompleteTask implements Runnable {
  public final MediaFileManager manager;

  public ScanCompleteTask(MediaFileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    MediaFileManager.logger.log("Scan complete, start file observer");
    MediaFileManager controller = manager;
    ArrayList<MediaFileManager.ScanListener> listeners = controller.scanListeners;
    int size = listeners.size();
    for (int i = 0; i < size; i++) {
      listeners.get(i).onScanComplete(controller.recentCount, controller.files);
    }
    controller.scanning = false;
    listeners.clear();
    org.greenrobot.eventbus.EventBus.getDefault().post(new MediaFileManager.ScanEndEvent());
  }
}
