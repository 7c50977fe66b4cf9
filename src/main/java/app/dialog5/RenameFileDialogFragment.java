/*
 * A bottom-sheet style dialog that asks for a new file name. newInstance stores the current name
 * in the arguments, onViewCreated prefills the text field with it and wires the confirm and cancel
 * buttons, and onStart shapes the window. Other code reads the entered name through
 * fileNameEditText.
 */
package app.dialog5;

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

import app.dialog.click.ClickHandler;
import app.dialog2.TypedShowListener;
import app.qrscan.MultiClickListener;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;
public class RenameFileDialogFragment extends ThemedDialogBuilder {
    /**
     * Set in onViewCreated only when arguments exist; until then, or without arguments, it stays
     * null.
     */
    public EditText fileNameEditText;

    /**
     * Use this factory rather than the constructor, so the name survives fragment recreation
     * inside the arguments Bundle.
     */
    public static RenameFileDialogFragment newInstance(String fileName) {
        Bundle bundle = new Bundle();
        RenameFileDialogFragment renameFileDialogFragment = new RenameFileDialogFragment();
        bundle.putString("args_file_name", fileName);
        renameFileDialogFragment.setArguments(bundle);
        return renameFileDialogFragment;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_rename_file, viewGroup, false);
    }

    @Override
    public final void onStart() {
        // Everything here runs before super.onStart(), which is where DialogFragment shows the
        // dialog. This way the show listener and window attributes are in place before it appears.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setOnShowListener(new TypedShowListener(this, 1));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // A full-width sheet at the bottom.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attributes);
            // The keyboard does not resize or pan the window.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without arguments, no views are looked up and no button listeners are set.
        if (getArguments() != null) {
            String string = getArguments().getString("args_file_name");
            Button confirmButton = (Button) view.findViewById(R.id.btn_confirm);
            Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
            this.fileNameEditText = (EditText) view.findViewById(R.id.et_rename_dialog_edit_text);
            // A null or empty name leaves the field at its layout default.
            if (!TextUtils.isEmpty(string)) {
                this.fileNameEditText.setText(string);
            }
            confirmButton.setOnClickListener(new MultiClickListener(this, 21));
            cancelButton.setOnClickListener(new ClickHandler(this, 26));
        }
    }
}
