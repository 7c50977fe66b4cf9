package app.security.ui;

import android.content.Intent;
import android.view.View;

import com.belnorex.activities.VTImportFilesActivity;
import com.belnorex.fragments.VaultFilesFragment;

/**
 * Kind 1: the vault file list's import button opens VTImportFilesActivity for the list's file type;
 * the picked paths come back to the list's onActivityResult under request code 100 (add files).
 */
public final class ImportClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ImportClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VaultFilesFragment fragment = (VaultFilesFragment) target;
        Intent intent = new Intent(fragment.requireContext(), VTImportFilesActivity.class);
        intent.putExtra("filter_type", fragment.fileTypeFilter);
        fragment.startActivityForResult(intent, 100);
    }
}
