/*
 * Click listener with two behaviours chosen by kind. For a SelectFoldersDialog it opens a
 * CreateFolderDialog on the picker's host, either a parent VaultFilesFragment or a
 * VTSearchActivity. Before opening it, it registers a "create_folder" result listener that carries
 * the picker's file paths, and afterwards it dismisses the picker. For a PreviewImageActivity it
 * finishes the activity.
 */
package app.vault.ui;

import android.view.View;

import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;
import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.VaultFilesFragment;

import java.util.List;

public final class CreateFolderClickListener implements View.OnClickListener {
    // 0 = SelectFoldersDialog, any other kind = PreviewImageActivity
    public final int kind;
    public final Object target;

    public CreateFolderClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
     final public void onClick(View view) {
        switch (kind) {
            case 0: {
                final SelectFoldersDialog dialog = (SelectFoldersDialog) target;
                final List<String> filePaths = dialog.filePaths;
                // A parent fragment takes priority over the activity. When the host is neither, no
                // folder dialog opens, but the picker is still dismissed.
                if (dialog.getParentFragment() instanceof VaultFilesFragment) {
                    VaultFilesFragment fragment2 = (VaultFilesFragment) dialog.getParentFragment();
                    fragment2.getClass();
                    CreateFolderDialog createFolderDialog = new CreateFolderDialog();
                    // The listener sits on the child fragment manager, so the result must be set
                    // on that manager. With the fragment as lifecycle owner, the listener is
                    // dropped when the fragment is destroyed. Registering the same key again
                    // replaces the earlier listener.
                    final VaultFilesFragment fragment = fragment2;
                    // The "create_folder" result listener is registered before the dialog
                    // is shown, so a result is never posted without a receiver. It carries
                    // filePaths captured from the picker.
                    fragment2.getChildFragmentManager()
                        .setFragmentResultListener("create_folder",
                            fragment,
                            new CreateFolderResultListener(fragment, filePaths));
                    fragment2.showDialogFragment(createFolderDialog, "CreateVaultFolderDialogFragment");
                } else if (dialog.getActivity() instanceof VTSearchActivity) {
                    VTSearchActivity activity = (VTSearchActivity)dialog.getActivity();
                    activity.getClass();
                    CreateFolderDialog createFolderDialog = new CreateFolderDialog();
                    final VTSearchActivity activity2 = activity;
                    // In the activity case the listener lives on the support fragment manager, is
                    // tied to the activity's lifecycle, and is a different class,
                    // vault.listener.CreateFolderResultListener.
                    activity.getSupportFragmentManager()
                        .setFragmentResultListener("create_folder",
                            activity2,
                            new vault.listener.CreateFolderResultListener(activity2, filePaths));
                    activity.showDialogFragment(createFolderDialog, "CreateVaultFolderDialogFragment");
                }
                dialog.dismiss();
                break;
            }
            default: {
                PreviewImageActivity activity = (PreviewImageActivity)target;
                Logger2 logger = PreviewImageActivity.LOG;
                activity.finish();
                break;
            }
        }
    }
}
