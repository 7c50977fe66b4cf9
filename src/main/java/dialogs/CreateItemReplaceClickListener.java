/*
 * Handles the open-and-save button: each click calls createItem with open set to true, so a
 * created file is reported with the open flag. It then dismisses the dialog whether or not the
 * name was accepted.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.vault.transfer.CloudProvider;

public final class CreateItemReplaceClickListener implements View.OnClickListener {

	public final CreateItemDialog dialog;

	public final EditText input;
	public final Context context;
	public final String currentDirectory;

	public final CloudProvider openMode;
	/**
	 * The value 1 creates a file and 2 a directory; the button is shown only for files.
	 */
	public final int action;

	public CreateItemReplaceClickListener(CreateItemDialog dialog, EditText input, Context context, int action, CloudProvider openMode, String currentDirectory) {
		this.dialog = dialog;

		this.input = input;
		this.context = context;
		this.action = action;

		this.openMode = openMode;
		this.currentDirectory = currentDirectory;
	}

	@Override
	public void onClick(View v) {

		dialog.createItem(input, context, action, openMode, currentDirectory, true);

		dialog.dismissAllowingStateLoss();
	}

}
