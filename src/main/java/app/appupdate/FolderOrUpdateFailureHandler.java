/*
 * Serves two unrelated callbacks through one stored target. As a title bar button listener it
 * opens a new-folder dialog on a bookmark chooser activity. As a Play task failure listener it
 * logs the error and opens this app's store listing. The target must be the activity for clicks
 * and an UpdateRequest for failures, or the cast throws.
 */
package app.appupdate;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog2.NewFolderDialog;
import io.bidmachine.v_2;
import app.browser.ui.PlayStoreHelper;

public final class FolderOrUpdateFailureHandler implements OnFailureListener, TitleBar.ButtonClickListener {
    public final Object target;

    public FolderOrUpdateFailureHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        BookmarkChooseActivity bookmarkChooseActivity = (BookmarkChooseActivity) this.target;
        bookmarkChooseActivity.showDialogFragment(new NewFolderDialog(), "CreateFolderDialogFragment");
        // The activity is the lifecycle owner, so results under request_add reach the listener
        // only while the activity is at least started.
        bookmarkChooseActivity.getSupportFragmentManager().setFragmentResultListener("request_add", bookmarkChooseActivity, new v_2(bookmarkChooseActivity));
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        UpdateRequest updateRequest = (UpdateRequest) this.target;
        UpdateByGpController.log.error("Failed to request update", exc);
        UpdateController.log.info("Update by GP unavailable, just go to the market");
        PlayStoreHelper.openMarket(updateRequest.activity, updateRequest.updateController.context.getPackageName(), "self", "update");
    }
}
