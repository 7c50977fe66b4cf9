/*
 * Bottom dialog for renaming a file, prefilled with the name from its arguments. onStart sets a
 * show listener and styles the window before the base start. onViewCreated fills the input and
 * wires both buttons. The negative button posts a "result_negative" result through
 * RenameDialogClickListener, and the public nameInput field holds the input.
 */
package app.vault.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public class RenameFileDialog extends ThemedDialogBuilder {
    public EditText nameInput;

    /**
     * The name is put in the arguments so that it survives the fragment being recreated.
     */
    public static RenameFileDialog newInstance(String fileName) {
        Bundle bundle = new Bundle();
        RenameFileDialog dialog = new RenameFileDialog();
        bundle.putString("args_file_name", fileName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Passing false keeps the inflated view from being attached to the container; the fragment
        // adds it itself.
        return layoutInflater.inflate(R.layout.fragment_dialog_vt_rename, viewGroup, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = this.getDialog();
        // The window is styled only when a dialog with a window exists.
        if (dialog != null && dialog.getWindow() != null) {
            // The show listener is set here, before super.onStart shows the dialog, so it fires on
            // the first show.
            dialog.setOnShowListener(new ShowRenameDialogListener(this));
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // This pins the dialog full-width to the
            // bottom edge.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
            // The keyboard neither resizes nor pans the
            // window.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without arguments, neither button gets a listener and nameInput stays null.
        if (this.getArguments() != null) {
            String fileName = this.getArguments().getString("args_file_name");
            final Button positiveButton = (Button) view.findViewById(R.id.btn_positive);
            final Button negativeButton = (Button) view.findViewById(R.id.btn_negative);
            nameInput = (EditText) view.findViewById(R.id.edt_create_folder);
            // A null or empty name leaves the input blank.
            if (!TextUtils.isEmpty(fileName)) {
                nameInput.setText(fileName);
            }
            positiveButton.setOnClickListener(new io.bidmachine.media3.ui.g_2(this, 1));
            negativeButton.setOnClickListener(new RenameDialogClickListener(this, 0));
        }
    }
}
