/*
 * Input dialog for renaming a folder. It differs from the file rename dialog only in its hint and
 * title strings and in reading the argument key "arg_folder_name". There is no factory, so a
 * caller has to put the current name under that key itself. Without it, no prefill happens and
 * only the hint shows.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog2.InputDialogBase;

import one.browser.video.downloader.web.navigation.R;
public class RenameFolderDialogFragment extends InputDialogBase {
    @Override
    public final String getHint() {
        return getString(R.string.input_dialog_hint_folder_name);
    }

    @Override
    public final String getNegativeButtonText() {
        return getString(R.string.cancel);
    }

    @Override
    public final String getPositiveButtonText() {
        return getString(R.string.action_rename);
    }

    @Override
    public final String getContent() {
        return "request_rename";
    }

    @Override
    public final String getTitle() {
        return getString(R.string.action_rename_folder);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            String folderName = getArguments().getString("arg_folder_name", "");
            if (!TextUtils.isEmpty(folderName)) {
                this.inputView.setText(folderName);
            }
        }
    }
}
