package androidx.mediarouter.app;

import android.view.View;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DeleteConfirmDialog;
import app.download.ui.DeleteConfirmListener;

import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 1: the delete button of the local video list in edit mode: asks to delete the selected files;
 * DeleteConfirmListener deletes them once the dialog confirms.
 * 2: the remove button of the favorites list in edit mode: asks before removing the selected
 * favorites (FavoritesActivity.DeleteConfirmDialog).
 */
public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public DeleteSelectedClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1: {
                AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) target;
                // The listener is set up before the dialog is shown, as for a single file's delete.
                fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment,
                        new DeleteConfirmListener(fragment, fragment.adapter.getSelectedItems()));
                DeleteConfirmDialog.newInstance(fragment.requireContext()).showDialog(fragment, "DeleteConfirmDialogFragment");
                return;
            }
            case 2: {
                FavoritesActivity activity = (FavoritesActivity) target;
                new FavoritesActivity.DeleteConfirmDialog().show(activity.getSupportFragmentManager(), "DeleteConfirmDialogFragment");
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown index: " + index);
        }
    }
}
