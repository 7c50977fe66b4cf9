package app.vault.listener;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;
import app.vault.ui.RenameFileDialog;
import com.belnorex.activities.VaultVideoPlayerActivity;

/**
 * The result of the rename dialog that the vault video player opened for path, posted under
 * "request_key". "result_positive" with a non-empty "args_file_name" renames the file through the
 * player's presenter; either answer closes the dialog.
 */
public final class RenameResultListener implements FragmentResultListener {
    public final VaultVideoPlayerActivity activity;
    public final String path;

    public RenameResultListener(VaultVideoPlayerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        String requestCode = result.getString("request_code", "");
        if (requestCode.equals("result_positive")) {
            String newFileName = result.getString("args_file_name");
            if (!TextUtils.isEmpty(newFileName)) {
                activity.presenterDelegate.getPresenter().showVideoInfo(path, newFileName);
            }
        } else if (!requestCode.equals("result_negative")) {
            return;
        }
        RenameFileDialog dialog = (RenameFileDialog) activity.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(activity);
        }
    }
}
