/*
 * Stores either a FileExplorerFragment or a ZipAndQrCallback as an untyped target, so callers must
 * check its type before casting.
 */
package app.movecopy;

import app.listeners.ZipAndQrCallback;

public final class TargetHolder {
  public final Object target;

  public TargetHolder(FileExplorerFragment target) {
    this.target = target;
  }

  public TargetHolder(ZipAndQrCallback target) {
    this.target = target;
  }
}
