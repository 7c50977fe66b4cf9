/*
 * Builds a rename dialog whose text field starts with the file's current name and whose save
 * button hands the work to RenameClickListener. newInstance packs the file, its directory path and
 * the open mode into arguments, and onCreateDialog reads them back. onAttach picks up the host
 * context as the RenameListener that receives the result.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnolin.filesystem.HybridFileParcelable;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.vault.transfer.CloudProvider;

import files.FileEntry;

import one.browser.video.downloader.web.navigation.R;

public class RenameDialog extends ThemedDialogBuilder {

    /**
     * Set only in onAttach, and only when the host context implements RenameListener; while it is
     * null, saving a valid name reports to nobody.
     */
    public RenameListener listener;

    public RenameDialog() {
    }

    public static RenameDialog newInstance(String currentPath, HybridFileParcelable baseFile, CloudProvider mode) {
        Bundle args = new Bundle();
        args.putParcelable("file", baseFile);
        args.putString("current_path", currentPath);
        // The mode is stored by constant name and restored with CloudProvider.valueOf, so a null
        // mode already fails here when name() is called.
        args.putString("open_mode", mode.name());
        RenameDialog dialog = new RenameDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RenameListener) {
            listener = (RenameListener) context;
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        Bundle arguments = getArguments();
        HybridFileParcelable file = arguments.getParcelable("file");
        // valueOf throws if the stored string is not the name of an CloudProvider constant.
        CloudProvider open_mode = CloudProvider.valueOf(arguments.getString("open_mode"));

        String currentPath = arguments.getString("current_path");
        // Inflated without a parent because the builder, not a container, receives this view as
        // its content.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_view_rename, null);

        EditText editTextName = dialogLayout.findViewById(R.id.et_name);
        editTextName.setText(file.getName());

        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
        builder.setTitle(R.string.rename);
        builder.contentView = dialogLayout;
        builder.setPositiveButton(R.string.save, new RenameClickListener(this, editTextName, context, file, currentPath, open_mode));
        builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
        return builder.create();
    }

    public interface RenameListener {
        void onRename(FileEntry oldEntry, FileEntry newEntry);
    }
}
