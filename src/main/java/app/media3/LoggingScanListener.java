/*
 * Scan listener for debounced rescans that only logs completion and ignores the results.
 */
package app.media3;

import java.util.ArrayList;

public final class LoggingScanListener implements MediaFileManager.ScanListener {
  @Override
  public final void onScanComplete(int recentCount, ArrayList<String> files) {
    MediaFileManager.logger.log("onScanComplete by bounce reducer");
  }
}
