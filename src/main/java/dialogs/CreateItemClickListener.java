/*
 * Handles the create dialog's save button: each click passes the captured name field, context,
 * action, provider and directory to createItem with open set to false. It then dismisses the
 * dialog whether or not createItem accepted the name.
 */
package dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.vault.transfer.CloudProvider;

public final class CreateItemClickListener implements View.OnClickListener {

	public final CreateItemDialog dialog;

	public final EditText input;
	public final Context context;
	public final String currentDirectory;

	public final CloudProvider openMode;
	/**
	 * The value 1 creates a file and 2 a directory, as read by createItem.
	 */
	public final int action;

	public CreateItemClickListener(CreateItemDialog dialog, EditText input, Context context, int action, CloudProvider openMode, String currentDirectory) {
		this.dialog = dialog;

		this.input = input;
		this.context = context;
		this.action = action;

		this.openMode = openMode;
		this.currentDirectory = currentDirectory;
	}

	@Override
	public void onClick(View v) {

		dialog.createItem(input, context, action, openMode, currentDirectory, false);

		dialog.dismissAllowingStateLoss();
	}

}
