/*
 * Dispatches four UI actions by kind: a static ActivityHandler call, a PlaybackControls state
 * change, a favorite lookup for a scan result whose outcome is posted back through the activity's
 * handler, and, for any other kind, showing a new HomeFragment in the file explorer activity.
 */
package com.adjust.sdk;

import com.jalnolin.activities.FileExplorerMainActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import app.movecopy.HomeFragment;
import app.qrcode.callbacks.DeferredScanUpdate;
import app.ui.helpers.PlaybackControls;

public final class UiActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public UiActionRunnable(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        var target = (ActivityHandler) this.target;
        ActivityHandler.Q(target);
        return;
      }
      case 1: {
        var target = (PlaybackControls) this.target;
        target.setState(2);
        return;
      }
      case 2: {
        var target = (ScanResultActivity) this.target;
        // Any id other than -1 means the content is already a favorite.
        boolean success = target.favoriteDbHelper.findIdByContent(target.content) != -1L;
        // The result goes through the activity's handler, so DeferredScanUpdate runs on that
        // handler's thread and not on the one running this lookup.
        target.handler.post(new DeferredScanUpdate(target, success));
        return;
      }
      default: {
        var activity = (FileExplorerMainActivity) this.target;
        // A fresh HomeFragment is created on every run.
        activity.showFragment(new HomeFragment());
      }
    }
  }
}
