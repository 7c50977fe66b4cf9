/*
 * Input dialog for renaming a file. Its overridden getters supply the hint, the button labels, the
 * title and the content key "request_rename". newInstance stores the current name under
 * "arg_file_name". onViewCreated prefills the input with that name after the base setup, skipping
 * null or empty names so the hint stays visible.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog2.InputDialogBase;
import app.common.BundleUtils;

import one.browser.video.downloader.web.navigation.R;
public class RenameFileDialogFragment extends InputDialogBase {
    public static RenameFileDialogFragment newInstance(String str) {
        Bundle bundle = BundleUtils.singleEntryBundle("arg_file_name", str);
        RenameFileDialogFragment fragment = new RenameFileDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getHint() {
        return getString(R.string.input_dialog_hint_file_name);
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
        // The same key as the folder rename dialog, so both dialogs send under "request_rename".
        return "request_rename";
    }

    @Override
    public final String getTitle() {
        return getString(R.string.action_rename);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getArguments() != null) {
            // The empty default covers a missing key, which then causes no prefill.
            String fileName = getArguments().getString("arg_file_name", "");
            if (!TextUtils.isEmpty(fileName)) {
                this.inputView.setText(fileName);
            }
        }
    }
}
