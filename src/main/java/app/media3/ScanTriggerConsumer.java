/*
 * Debounce target for MediaFileManager: each accepted event requests an unforced scan whose
 * listener only logs the result.
 */
package app.media3;

import java.util.function.Consumer;

public final class ScanTriggerConsumer implements Consumer<Void> {
  public final MediaFileManager manager;

  public ScanTriggerConsumer(MediaFileManager manager) {
    this.manager = manager;
  }

  @Override
  public final void accept(Void unused) {
    MediaFileManager.ScanListener logger = new LoggingScanListener();
    manager.scan(false, logger);
  }
}
