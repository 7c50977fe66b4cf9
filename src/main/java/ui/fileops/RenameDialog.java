/*
 * Rename dialog fragment. newInstance packs the file, its directory and the open mode's name into
 * arguments. onCreateDialog reads them back, turns the name into a CloudProvider with valueOf, and
 * shows an input prefilled with the current name. The save button goes to RenameClickListener,
 * which reports through listener, the RenameListener taken from the host in onAttach.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import app.file.FileItem;
import app.vault.transfer.CloudProvider;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RenameDialog extends ThemedDialogBuilder {
    /**
     * Null unless the host context implements RenameListener; renames are then not reported.
     */
    public RenameListener listener;

    public static RenameDialog newInstance(String currentPath, HybridFileParcelable file, CloudProvider openMode) {
        RenameDialog rename = new RenameDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("file", file);
        bundle.putString("current_path", currentPath);
        bundle.putString("open_mode", openMode.name());
        rename.setArguments(bundle);
        return rename;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RenameListener) {
            listener = ((RenameListener) context);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = this.getContext();
        Bundle arguments = this.getArguments();
        final HybridFileParcelable file = arguments.getParcelable("file");
        final CloudProvider mode = CloudProvider.valueOf(arguments.getString("open_mode"));
        final String directory = arguments.getString("current_path");
        View renameView = LayoutInflater.from(context).inflate(R.layout.rename_dialog, null);
        EditText nameInput = renameView.findViewById(R.id.rename_name_input);
        // Because the input is prefilled, saving without edits hits the same-name check in
        // RenameClickListener.
        nameInput.setText(file.getName());

        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
        builder.setTitle(R.string.rename);
        builder.contentView = renameView;
        builder.setPositiveButton(R.string.save, new RenameClickListener(this, nameInput, context, file, directory, mode));
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    public interface RenameListener {
        void onRenamed(FileItem oldFile, FileItem newFile);
    }
}
