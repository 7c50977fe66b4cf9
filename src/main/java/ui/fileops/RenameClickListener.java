/*
 * Save-button handler for the rename dialog. It validates the typed name, builds the new full path
 * under the given directory, and reports the old file and the new FileItem to the dialog's
 * RenameListener. A rejected name only shows a toast and reports nothing.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import app.file.FileItem;
import app.file.SafFileUtils;
import app.util2.StringUtils;
import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

public final class RenameClickListener implements DialogInterface.OnClickListener {

    public final RenameDialog dialog;
    public final EditText nameInput;
    public final Context context;
    public final HybridFileParcelable file;
    public final String directory;
    public final CloudProvider mode;

    public RenameClickListener(RenameDialog dialog, EditText nameInput, Context context, HybridFileParcelable file, String directory, CloudProvider mode) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.context = context;
        this.file = file;
        this.directory = directory;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String name = nameInput.getText().toString();
        // Checks run in order: empty, same as the current name, then not a valid file name.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, R.string.empty_field, Toast.LENGTH_SHORT).show();
        } else {
            if (file.getName().equals(name)) {
                Toast.makeText(context, R.string.title_same_name, Toast.LENGTH_SHORT).show();
            } else if (!SafFileUtils.isValidFileName(name)) {
                Toast.makeText(context, R.string.msg_error_invalid_name, Toast.LENGTH_SHORT).show();
            } else {
                // Directories whose paths use a trailing slash keep it; for example, directory
                // "/share/Docs" and name "notes" become "/share/Docs/notes/".
                if (file.usesTrailingSlash() && file.isDirectory && !name.endsWith("/")) {
                    name += "/";
                }
                name = StringUtils.join(new StringBuilder(), directory, "/", name);
                // With no listener attached, a valid rename is dropped without any message.
                if (dialog.listener != null) {
                    dialog.listener.onRenamed(file, new FileItem(mode, name));
                }
            }
        }
    }
}
