/*
 * Routes an activity result back to the owning DownloadSelectDialogFragment. The reaction is
 * chosen by the request code fixed at construction.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles activity results for DownloadSelectDialogFragment.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

  public final int requestCode;
  public final DownloadSelectDialogFragment fragment;

  public ActivityResultHandler(DownloadSelectDialogFragment owner, int requestCode) {
    this.requestCode = requestCode;
    this.fragment = owner;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    // Request code 0 refreshes the download button and the list whatever the result code. Any
    // other code acts only on RESULT_OK with data whose result_action extra matches one of two
    // actions; anything else is ignored.
    switch (requestCode) {
      case 0:
        fragment.updateDownloadButtonState();
        fragment.groupAdapter.notifyDataSetChanged();
        break;
      default:
        if (result.getResultCode() == Activity.RESULT_OK) {
          Intent data = result.getData();
          if (data != null) {
            String action = data.getStringExtra("result_action");
            if ("has_set_as_default_browser".equals(action)) {
              fragment.onDefaultBrowserSet();
            } else if ("watch_rewarded_video".equals(action)) {
              fragment.waitForAdThenRun();
            }
          }
        }
        break;
    }
  }
}
