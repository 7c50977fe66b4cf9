/*
 * Runs when the vault list's delete button is pressed. It turns the adapter's selected paths into
 * the matching VTFile objects, in adapter order, then shows the confirm dialog. Before returning,
 * it registers a result listener on the child fragment manager under the delete request key, with
 * the fragment as its lifecycle owner.
 */
package app.security.ui;

import android.view.View;

import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;

import java.util.ArrayList;

import app.ui.list2.VideoFileAdapter;
import app.vault.ui.DeleteConfirmDialog;
import app.vault.ui.DeleteConfirmListener;

/**
 * Kind 1: the vault file list's delete button asks for confirmation; DeleteConfirmListener then
 * deletes the files selected when the button was pressed. Nothing selected, nothing asked.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VaultFilesFragment fragment = (VaultFilesFragment) target;
        VideoFileAdapter adapter = fragment.filesAdapter;
        if (adapter == null) {
            return;
        }
        ArrayList<String> selectedPaths = adapter.getSelectedItems();
        ArrayList<VTFile> files = new ArrayList<>();
        // The selection is kept as paths, so files are matched by path; contains scans the whole
        // list, so the cost is the number of files times the number selected.
        for (VTFile file : adapter.files) {
            if (selectedPaths.contains(file.path)) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            return;
        }
        fragment.showDialogFragment(DeleteConfirmDialog.newInstance(fragment.requireContext()), "DeleteConfirmDialogFragment");
        // The files are captured now, so changing the selection while the dialog is open does not
        // change what is deleted; registering again under the same key replaces the earlier
        // listener.
        fragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", fragment,
                new DeleteConfirmListener(fragment, files));
    }
}
