/*
 * Serves two unrelated callbacks, and the meaning of the two fields depends on which one is
 * called. As a result callback, the target is a TextEditorActivity and the content is the text
 * being saved, and the integer result code chooses the feedback shown. As a permission callback,
 * the target is a DownloadingListPresenter and the content is the PermissionRequester, and the
 * grant decides whether the selection proceeds. Build each instance with the object pair for the
 * interface it will be registered under.
 */
package app.browser.task;

import android.widget.Toast;

import com.jalnolin.activities.TextEditorActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadingListPresenter;

import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.view.DownloadingView;

import one.browser.video.downloader.web.navigation.R;

import result.ResultCallback;

public final class TextSaveCallback implements PermissionRequester.PermissionResultCallback, ResultCallback {

  public final Object target;
  public final Object content;

  public TextSaveCallback(Object owner, Object text) {
    this.target = owner;
    this.content = text;
  }

  /**
   * Maps the save result code: 0 records the saved text, clears the modified flag, rebuilds the
   * options menu and shows "done". -1 shows file not found, -2 an I/O error, and -3 a root
   * failure. Any other code is ignored.
   */
  @Override
  public void onResult(Object result) {
    TextEditorActivity activity = (TextEditorActivity) this.target;
    String text = (String) this.content;
    Integer code = (Integer) result;
    // Throws NullPointerException here if the target is null, before any branch runs.
    activity.getClass();
    int val = code.intValue();
    if (val != -3) {
      if (val != -2) {
        if (val != -1) {
          if (val != 0) {
            return;
          }
          // The saved text becomes the new baseline, and invalidateOptionsMenu lets the menu
          // reflect the cleared modified flag.
          activity.savedText = text;
          activity.isModified = false;
          activity.invalidateOptionsMenu();
          Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.done), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(activity.getApplicationContext(), R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity.getApplicationContext(), R.string.error_io, Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity.getApplicationContext(), R.string.rootfailure, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A denied permission resets permissionRequested, so a later attempt can ask again, and
   * refreshes the list entries. A granted permission continues the selection with the requester.
   */
  @Override
  public void onPermissionResult(boolean granted) {
    DownloadingListPresenter presenter = (DownloadingListPresenter) this.target;
    PermissionRequester requester = (PermissionRequester) this.content;
    if (!granted) {
      presenter.permissionRequested = false;
      ((DownloadingView) presenter.view).refreshEntries();
    } else {
      Logger2 log5 = DownloadingListPresenter.LOG;
      presenter.handleSelection(requester);
    }
  }
}
