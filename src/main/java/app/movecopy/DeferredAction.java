/*
 * Stores a target object and a kind for later execution. Kind 0 shows a "file exists" toast, kind
 * 1 starts the web view's loading animator and posts its pending task after 2000 ms, and any other
 * kind shows the advertising ID. A target that does not match its kind throws ClassCastException.
 */
package app.movecopy;

import android.widget.Toast;

import app.browser.BrowserWebView;

import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;

import one.browser.video.downloader.web.navigation.R;

// Runs one of several deferred UI actions on its target, selected by kind.

public final class DeferredAction implements Runnable {
  public final int kind;
  public final Object target;

  public DeferredAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0 -> {
        FileExplorerFragment.RefreshCallback refreshCallback = (FileExplorerFragment.RefreshCallback) this.target;
        Toast.makeText(refreshCallback.fragment.requireContext(),
            refreshCallback.fragment.getString(R.string.fileexist), Toast.LENGTH_SHORT).show();
      }
      case 1 -> {
        BrowserWebView browserWebView = (BrowserWebView) this.target;
        browserWebView.loadingAnimator.start();
        browserWebView.postTask(browserWebView.pendingTask, 2000L);
      }
      default -> {
        MiscInfoActivity miscInfoActivity = (MiscInfoActivity) this.target;
        miscInfoActivity.advertisingIdItem.setComment(miscInfoActivity.deviceAdvertisingId);
      }
    }
  }
}
