/*
 * Shows the file type filter dialog when the folder viewer's subtitle is clicked, filled with the
 * file count of each of six categories, which it reads from the activity held in target.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.belnorex.activities.FolderViewerActivity;

import app.vault.category.FileCategory;
import app.vault.ui.FileTypeFilterDialog;

/**
 * Kind 2: FolderViewerActivity's subtitle opens the file type filter with each type's count; the
 * pick is applied by FilterTypeClickListener.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FilterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // target must be a FolderViewerActivity whatever kind holds; any other object makes this
        // cast throw ClassCastException.
        FolderViewerActivity activity = (FolderViewerActivity) target;
        // The counts go in the fixed order All, Video, Image, Audio, Document, Others, and the
        // dialog is shown under the fragment tag FilterTypeDialogFragment.
        FileTypeFilterDialog.newInstance(
                activity.getFileCountForFilter(FileCategory.All),
                activity.getFileCountForFilter(FileCategory.Video),
                activity.getFileCountForFilter(FileCategory.Image),
                activity.getFileCountForFilter(FileCategory.Audio),
                activity.getFileCountForFilter(FileCategory.Document),
                activity.getFileCountForFilter(FileCategory.Others)
        ).showSafely(activity, "FilterTypeDialogFragment");
    }
}
