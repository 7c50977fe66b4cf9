/*
 * Folder version of the rename dialog: it reads the current name from the "arg_folder_name"
 * argument into editText and supplies folder-specific title and hint texts. It has no factory of
 * its own, so the caller must put that argument for the field to be filled.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ky.SingleEditDialog;

import one.browser.video.downloader.web.navigation.R;

public class RenameFolderDialog extends SingleEditDialog {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            final String folderName = getArguments().getString("arg_folder_name", "");
            if (!TextUtils.isEmpty(folderName)) {
                editText.setText(folderName);
            }
        }
    }

    @Override
    public String getResultKey() {
        // Shares "request_rename" with RenameFileDialog.
        return "request_rename";
    }

    @Override
    public String getHintText() {
        return getString(R.string.folder_name);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.rename_folder);
    }

    @Override
    public String getNegativeText() {
        return getString(io.bidmachine.R.string.cancel);
    }

    @Override
    public String getPositiveText() {
        return getString(R.string.rename);
    }
}
