/*
 * Shows the create-folder sheet: a name field with positive and negative buttons, laid out full
 * width at the bottom of the window. onCreateDialog gives the dialog a show listener that posts a
 * deferred view action 100 ms after showing. onStart then swaps in a different delayed show
 * listener and fixes the window's width, gravity and soft-input mode. The name field is kept in
 * nameInput, and onViewCreated wires the two buttons.
 */
package app.vault.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.listener2.FolderCancelClickListener;
import app.ui.listener2.SwitchingClickListener;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public final class CreateFolderDialog extends ThemedDialogBuilder {
    public EditText nameInput;

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        // The base class builds the dialog, and only its show listener and soft-input mode are
        // changed here.
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.setOnShowListener(new DialogKeyboardShowListener(this));
        // onStart later changes it to
        // SOFT_INPUT_ADJUST_NOTHING.
        onCreateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return onCreateDialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_create_vault_folder, viewGroup);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // With no dialog or window there is nothing to lay out, so only the base onStart runs.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        // A Dialog holds a single show listener, so this replaces DialogKeyboardShowListener from
        // onCreateDialog, and only the delayed listener fires on a later show.
        dialog.setOnShowListener(new DialogDelayedShowListener(this));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        // The edited attributes only reach the window once they are passed back through
        // setAttributes.
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.nameInput = (EditText) view.findViewById(R.id.edt_create_folder);
        Button button = (Button) view.findViewById(R.id.btn_negative);
        ((Button) view.findViewById(R.id.btn_positive)).setOnClickListener(new SwitchingClickListener(this, 2));
        button.setOnClickListener(new FolderCancelClickListener(this, 2));
    }
}
