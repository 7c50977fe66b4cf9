package io.bidmachine.media3.exoplayer.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.vault.ui.RenameFileDialog;

import com.belnorex.fragments.VaultFilesFragment;

/**
 * Holder of the program's own code, built as {@code new RenameResultListener(fragment, path)}: the result of the
 * rename dialog that the vault file list opened for path, posted under "request_key".
 * "result_positive" with a non-empty "args_file_name" renames the file through the list's
 * presenter; either answer closes the dialog.
 */
public final class RenameResultListener implements FragmentResultListener {
    public final VaultFilesFragment fragment;
    public final String path;

    public RenameResultListener(VaultFilesFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        String requestCode = result.getString("request_code", "");
        if (requestCode.equals("result_positive")) {
            String newFileName = result.getString("args_file_name");
            if (!TextUtils.isEmpty(newFileName)) {
                fragment.presenterDelegate.getPresenter().showRename(path, newFileName);
            }
        } else if (!requestCode.equals("result_negative")) {
            return;
        }
        RenameFileDialog dialog = (RenameFileDialog) fragment.getChildFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(fragment.getActivity());
        }
    }
}
