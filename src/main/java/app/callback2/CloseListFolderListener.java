/*
 * A click listener that closes the folder video list screen by finishing the activity it was built
 * with; nothing else runs on the click.
 */
package app.callback2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

public final class CloseListFolderListener implements View.OnClickListener {
    public final LocalVideoListInFolderActivity activity;

    public CloseListFolderListener(LocalVideoListInFolderActivity localVideoListInFolderActivity) {
        this.activity = localVideoListInFolderActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
