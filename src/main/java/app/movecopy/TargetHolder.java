package app.movecopy;

import holders.HolderKey;
import app.listeners.ZipAndQrCallback;

public final class TargetHolder {
  public final Object target;

  public TargetHolder(FileExplorerFragment target) {
    this.target = target;
  }

  public TargetHolder(HolderKey key, ZipAndQrCallback target) {
    this.target = target;
  }
}
