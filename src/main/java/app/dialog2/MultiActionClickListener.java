/*
 * Dispatches a click by action number. Action 0 closes the audio player, action 1 returns the two
 * text fields of an edit dialog as a fragment result, and action 2 passes the view to a
 * content-info icon action. Any other value steps a bookmark folder picker up one level. The
 * target Object must have the type that the action expects.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import ky.TwoLineEditDialog;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AudioPlayerDialog dialog = (AudioPlayerDialog) target;
                dialog.dismiss();
                break;

            case 1:
                TwoLineEditDialog editDialog = (TwoLineEditDialog) target;

                Bundle result = new Bundle();
                String title = editDialog.firstEditText.getText().toString();
                String url =  editDialog.secondEditText.getText().toString();
                result.putString("title", title);
                result.putString("url", url);
                // The result goes to the parent fragment manager under the dialog's own key, with
                // "title" taken from the first field and "url" from the second.
                editDialog.getParentFragmentManager().setFragmentResult(editDialog.getResultKey(), result);
                // dismissAllowingStateLoss avoids an IllegalStateException when the state has
                // already been saved.
                editDialog.dismissAllowingStateLoss();
                break;

            case 2:
                ContentInfoIconAction iconAction = (ContentInfoIconAction) target;
                Ad.d(iconAction, v);
                break;

            default:
                BookmarkChooseActivity activity = (BookmarkChooseActivity) target;
                BookmarkInfo selectedFolder = activity.selectedBookmark;

                // Go up to the parent folder, or close when already at the top
                if (selectedFolder != null && activity.currentFolderId != -1) {
                    // After currentFolderId moves to parentId, loadFolder shows the list for the
                    // new current folder.
                    activity.currentFolderId = selectedFolder.parentId;
                    activity.loadFolder();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
