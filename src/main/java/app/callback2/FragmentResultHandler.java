package app.callback2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.vault.files.FileTaskLauncher;
import filemanager.ui.VaultProgressListener;

import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;

/**
 * Fragment result listener whose action is chosen by kind. Kind 11: the file browser's move-to-vault
 * confirmation; a confirmed result moves the selected files to the vault.
 */
public final class FragmentResultHandler implements FragmentResultListener {
    public final Object target;
    public final int kind;

    public FragmentResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        switch (this.kind) {
            case 11:
            default: {
                FileBrowserActivity activity = (FileBrowserActivity) this.target;
                // Only an explicit confirmation moves the files. A missing flag counts as a cancel.
                if (result.getBoolean("bundle_key_confirmed", false)) {
                    FileTaskLauncher.runFileTask(activity, activity.getSelectedFilePaths(), null, new VaultProgressListener(activity));
                }
            }
        }
    }
}
