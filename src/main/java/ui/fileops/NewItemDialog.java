package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import app.callback2.Dispatcher;
import app.file.FileItem;
import app.file.SafFileUtils;
import app.ui.ViewClickListener;
import app.vault.transfer.CloudProvider;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

/**
 * A dialog that asks for a new file or folder name and asks parent activity
 * to create it.
 */
public class NewItemDialog extends ThemedDialogBuilder {
    /**
     * Set only when the attaching context implements NewItemListener; otherwise it stays null and
     * createItem validates the name but reports nothing.
     */
    public NewItemListener listener;

    /**
     * Initiates a new instance when user asks to create a new folder
     *
     * @param openMode The {@link CloudProvider} openMode of files. Used to
     *                 signalize what type of file is to be created
     * @param path     The current directory path
     * @return An Instance of {@link NewItemDialog} set
     * with the required parameters. The attaching context receives the
     * result, make sure it implements the required interface.
     */
    public static NewItemDialog newFolderInstance(CloudProvider openMode, String path) {

        NewItemDialog createNewFolder = new NewItemDialog();

        Bundle bundle = new Bundle();
        // Action 2 means folder. onCreateView and createItem branch on this value.
        bundle.putInt("action", 2);
        bundle.putString("current_directory", path);
        // The mode is stored by enum name and read back with valueOf, so renaming a constant
        // breaks dialogs restored from saved state.
        bundle.putString("open_mode", openMode.name());

        createNewFolder.setArguments(bundle);
        return createNewFolder;
    }

    public static NewItemDialog newFileInstance(CloudProvider mode, String currentPath) {
        NewItemDialog newFile = new NewItemDialog();

        Bundle bundle = new Bundle();
        // Action 1 means file, which is also the default when the argument is missing.
        bundle.putInt("action", 1);
        bundle.putString("current_directory", currentPath);
        bundle.putString("open_mode", mode.name());

        newFile.setArguments(bundle);
        return newFile;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewItemListener) {
            listener = (NewItemListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // make dialog take up 85% screen width
        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Bail out before sizing if the fragment is detached or the dialog has no window yet.
            if (getActivity() == null || dialog.getWindow() == null) return;

            // default display is the main screen
            getActivity()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // For example, a 1080 px wide screen gives a 918 px dialog.
            int width = (int) (displayMetrics.widthPixels * .85);

            dialog.getWindow().setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // set dialog background color
            dialog.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    getResources().getColor(R.color.dialog_background_color)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();

        View root = inflater.inflate(R.layout.create_file_dialog, container, false);

        Bundle args = getArguments();
        final int action = args.getInt("action", 1);
        // open_mode must be present and match a constant, or valueOf throws.
        final CloudProvider mode = CloudProvider.valueOf(args.getString("open_mode"));
        final String directory = args.getString("current_directory");

        TextView title = root.findViewById(R.id.dialog_title);
        EditText nameInput = root.findViewById(R.id.dialogTextEditText);
        TextView openAfterCreate = root.findViewById(R.id.create_file_open_button);
        TextView cancel = root.findViewById(R.id.create_file_cancel_button);
        TextView create = root.findViewById(R.id.create_file_ok_button);

        if (action == 1) {
            title.setText(R.string.create_file);

            // Only file mode shows the create-and-open button. Folder mode leaves it at its layout
            // visibility.
            openAfterCreate.setVisibility(View.VISIBLE);
        } else {
            title.setText(R.string.create_folder);
        }

        cancel.setOnClickListener(new ViewClickListener(this, 27));
        create.setOnClickListener(new FileCreateClickListener(this, nameInput, context, action, mode, directory));
        openAfterCreate.setOnClickListener(new FileCreateOpenClickListener(this, nameInput, context, action, mode, directory));

        return root;
    }

    /**
     * Validates the typed name and hands the new path to the listener. Both callers dismiss right
     * after this returns, so a rejected name shows a toast and the dialog still closes. Actions
     * other than 1 and 2 do nothing.
     */
    public final void createItem(EditText nameInput, Context context, int action, CloudProvider mode, String directory, boolean openAfterwards) {
        String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, R.string.empty_field, Toast.LENGTH_SHORT).show();

        } else if (!SafFileUtils.isValidFileName(name)) {
            Toast.makeText(context, R.string.msg_error_invalid_name, Toast.LENGTH_SHORT).show();

        } else {
            if (action == 1) {
                // A name with no dot gets a default extension. For example, "notes" becomes
                // "notes.txt", while "a.md" is kept as is.
                if (!name.contains(".")) {
                    name += ".txt";
                }
                if (listener != null) {
                    // The new path is directory + "/" + name. For example, "/sdcard" and
                    // "notes.txt" give "/sdcard/notes.txt".
                    listener.onCreateFile(new FileItem(mode, Dispatcher.concat(directory, "/", name)), openAfterwards);
                }
            } else if (action == 2) {
                // Folder names may not contain any dot.
                if (name.contains(".")) {
                    Toast.makeText(context, R.string.msg_error_invalid_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onCreateFolder(new FileItem(mode, Dispatcher.concat(directory, "/", name)));
                }
            }
        }
    }

    /**
     * Callback to notify parent activity when the file/folder
     * has to be created.
     */
    public interface NewItemListener {

        /**
         * @param file          The file path to be created.
         * @param openAfterward whether to open file after creation or not
         */
        void onCreateFile(FileItem file, boolean openAfterward);

        /**
         * @param file The file path to be created.
         */
        void onCreateFolder(FileItem file);
    }
}
