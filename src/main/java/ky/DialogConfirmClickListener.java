/*
 * Uses the same action codes and target types as DialogClickListener, for the confirming side.
 * Code 0 posts a SingleEditDialog's text as a fragment result and closes it, 1 reports the
 * select-all checkbox state to a video select bar's callback, 2 returns the current bookmark
 * folder id with RESULT_OK, and any other code starts a download from a media select fragment.
 */
package ky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.browser.ui.view.VideoSelectBar;

import app.browser.videolist.MediaSelectFragment;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogConfirmClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                {
                    ky.SingleEditDialog dialog = (ky.SingleEditDialog)target;
                    Bundle result = new Bundle();
                    // The text goes under "key_name"; a result listener registered for
                    // getResultKey() on the parent fragment manager receives it.
                    result.putString("key_name", dialog.editText.getText().toString());
                    dialog.getParentFragmentManager().setFragmentResult(dialog.getResultKey(), result);
                    // The result is set before dismissing, so it is handed over before the dialog
                    // goes away.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 1:
                {
                    VideoSelectBar videoSelectBar = (VideoSelectBar)target;
                    boolean checked = videoSelectBar.selectAllCheckBox.isChecked();
                    if (videoSelectBar.clickCallback != null) {
                        videoSelectBar.clickCallback.onActiveChanged(checked);
                    }
                    return;
                }
            case 2:
                {
                    BookmarkChooseActivity activity = (BookmarkChooseActivity)target;
                    Intent intent = new Intent();
                    intent.putExtra("select_folder_id", activity.currentFolderId);
                    // The caller reads the chosen folder from
                    // "select_folder_id".
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            default:
                {
                    MediaSelectFragment fragment = (MediaSelectFragment)target;
                    // getActivity() is null once the fragment is detached, and a click arriving
                    // then is ignored.
                    if (fragment.getActivity() != null) {
                        fragment.onDownloadButtonClick();
                    }
                    return;
                }
        }
    }
}
