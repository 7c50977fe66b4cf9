/*
 * Handles the rename dialog's save button. It reads the typed name and rejects an empty, unchanged
 * or invalid name with a short toast. For directories that need one, it appends a trailing slash.
 * It then passes the old file and a FileEntry for the new path to the dialog's rename listener.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolin.filesystem.HybridFileParcelable;

import app.vault.transfer.CloudProvider;

import files.FileEntry;
import app.file.SafFileUtils;

import one.browser.video.downloader.web.navigation.R;

import strings.StringConcat;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final RenameDialog dialog;
    public final EditText nameInput;
    public final Context context;
    public final HybridFileParcelable file;
    public final String currentPath;
    public final CloudProvider openMode;

    public RenameClickListener(RenameDialog dialog, EditText nameInput, Context context, HybridFileParcelable file, String currentPath, CloudProvider openMode) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.context = context;
        this.file = file;
        this.currentPath = currentPath;
        this.openMode = openMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newName = nameInput.getText().toString();

        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(context, R.string.toast_file_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.getName().equals(newName)) {
            Toast.makeText(context, R.string.toast_file_name_not_change, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!SafFileUtils.isValidFileName(newName)) {
            Toast.makeText(context, R.string.invalid_name, Toast.LENGTH_SHORT).show();
            return;
        }

        // Directories of this kind keep a trailing slash in their path
        if (file.requiresTrailingSlash() && file.isDirectory && !newName.endsWith("/")) {
            newName = newName + "/";
        }
        String newPath = StringConcat.concat(currentPath, "/", newName);

        // This reads the RenameDialog field, not the DialogInterface parameter of the same name;
        // if that field is null, a valid name is not reported anywhere.
        RenameDialog.RenameListener listener = this.dialog.listener;
        if (listener != null) {
            // The file is passed directly as the old entry, so HybridFileParcelable must be a
            // FileEntry. The new entry carries the open mode that was read from the dialog
            // arguments.
            listener.onRename(file, new FileEntry(newPath, openMode));
        }
    }
}
