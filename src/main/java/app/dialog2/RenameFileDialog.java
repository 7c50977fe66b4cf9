/*
 * Supplies the texts and result key for a single-field rename dialog for files, and fills the
 * field with the current name. newInstance stores the name in the arguments, and onViewCreated
 * reads it back after the base class has set up editText.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.BundleUtils;
import ky.SingleEditDialog;

import one.browser.video.downloader.web.navigation.R;

public class RenameFileDialog extends SingleEditDialog {
    private static final String ARG_FILE_NAME = "arg_file_name";

    public static RenameFileDialog newInstance(String fileName) {
        final Bundle createStringBundle = BundleUtils.singleEntryBundle(ARG_FILE_NAME, fileName);
        final RenameFileDialog dialog = new RenameFileDialog();
        dialog.setArguments(createStringBundle);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A null or empty stored name leaves the field as the base class set it.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            final String fileTitle = getArguments().getString(ARG_FILE_NAME, "");
            if (!TextUtils.isEmpty(fileTitle)) {
                editText.setText(fileTitle);
            }
        }
    }

    @Override
    public String getResultKey() {
        // This is the same key the folder rename dialog uses, so a listener for it cannot tell
        // from the key alone which dialog sent the result.
        return "request_rename";
    }

    @Override
    public String getHintText() {
        return getString(R.string.file_name);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.rename);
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
