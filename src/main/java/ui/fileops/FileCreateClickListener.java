/*
 * Click handler for the plain create button: it asks NewItemDialog.createItem to validate and
 * create with openAfterwards false, then dismisses the dialog.
 */
package ui.fileops;

import app.vault.transfer.CloudProvider;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class FileCreateClickListener implements View.OnClickListener {

    public final NewItemDialog dialog;
    public final EditText nameInput;
    public final Context context;
    public final int action;
    public final CloudProvider mode;
    public final String directory;

    public FileCreateClickListener(NewItemDialog dialog, EditText nameInput, Context context, int action, CloudProvider mode, String directory) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.directory = directory;
    }

    @Override
    public void onClick(View v) {
        dialog.createItem(nameInput, context, action, mode, directory, false);
        // Dismissal runs even when createItem rejected the name and only showed a toast; allowing
        // state loss avoids an exception if the host has already saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
