/*
 * A dialog fragment that asks for a name and reports a new file (action 1) or directory (action 2)
 * under a given directory. The factory methods store the action, directory and provider name in
 * the arguments; onCreateView reads them back, sets the title and wires the cancel, save and
 * open-and-save buttons. Both create buttons call createItem, which validates the name and passes
 * a new FileEntry to the listener that onAttach takes from the hosting context. onStart widens the
 * window to 85% of the screen width.
 */
package dialogs;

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

import files.FileEntry;
import app.file.SafFileUtils;

import app.vault.transfer.CloudProvider;

import one.browser.video.downloader.web.navigation.R;

import strings.StringConcat;

public class CreateItemDialog extends ThemedDialogBuilder {

    /**
     * Stays null unless the attaching context implements the interface, in which case createItem
     * skips the callback without any message.
     */
    public CreateItemDialogListener listener;

    public static CreateItemDialog newDirectoryInstance(String currentDirectory,
                                                        CloudProvider openMode) {
        Bundle bundle = new Bundle();
        // Action 2 means directory creation; the provider is stored by enum name so onCreateView
        // can restore it with valueOf.
        bundle.putInt("action", 2);
        bundle.putString("current_directory", currentDirectory);
        bundle.putString("open_mode", openMode.name());
        CreateItemDialog dialog = new CreateItemDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CreateItemDialog newFileInstance(String currentDirectory,
                                                   CloudProvider openMode) {
        Bundle bundle = new Bundle();
        // Action 1 means file creation, which also enables the open-and-save button.
        bundle.putInt("action", 1);
        bundle.putString("current_directory", currentDirectory);
        bundle.putString("open_mode", openMode.name());
        CreateItemDialog dialog = new CreateItemDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface CreateItemDialogListener {

        void onDirectoryCreated(FileEntry ele);

        /**
         * mOpenOnCreate is true only when the open-and-save button was used.
         */
        void onFileCreated(FileEntry ele, boolean mOpenOnCreate);

    }

    /**
     * Validates the entered name and reports the new file or directory under
     * {@code directory} to the listener.
     */
    public final void createItem(EditText fileName, Context context, int action,
                                 CloudProvider rootMode, String directory, boolean open) {
        // The text is used untrimmed, so only a zero-length name fails the empty check.
        String n = fileName.getText().toString();
        if (TextUtils.isEmpty(n)) {
            Toast.makeText(context, R.string.toast_file_name_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!SafFileUtils.isValidFileName(n)) {
            Toast.makeText(context, R.string.invalid_name,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A file name without a dot gets ".txt", so "notes" becomes "notes.txt" while "a.md" is
        // left unchanged.
        if (action == 1) {
            if (!n.contains(".")) {
                n = n + ".txt";
            }
            if (listener != null) {
                // The path is the directory, a slash and the name: "/docs" with "notes" gives
                // "/docs/notes.txt".
                listener.onFileCreated(new FileEntry(
                        StringConcat.concat(directory, "/", n), rootMode), open);
            }
        } else if (action == 2) {
            // Directory names may not contain a dot, so "my.dir" is rejected with the invalid-name
            // toast.
            if (n.contains(".")) {
                Toast.makeText(context, R.string.invalid_name,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onDirectoryCreated(new FileEntry(
                        StringConcat.concat(directory, "/", n), rootMode));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes only from the context; a parent fragment implementing the interface
        // is not used.
        if (context instanceof CreateItemDialogListener) {
            listener = (CreateItemDialogListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        final View view = inflater.inflate(R.layout.fe_dialog_create_file_or_directory,
                container, false);
        Bundle bundle = getArguments();

        // A missing action defaults to 1, so the dialog then creates a file.
        int action = bundle.getInt("action", 1);
        // valueOf throws if open_mode is missing or is not an CloudProvider name.
        CloudProvider rootMode = CloudProvider.valueOf(bundle.getString("open_mode"));
        final String directory = bundle.getString("current_directory");

        TextView title = (TextView) view.findViewById(R.id.fe_create_dialog_title_tv);
        final EditText fileName = (EditText) view.findViewById(R.id.fe_create_dialog_et_name);
        TextView open_and_save = (TextView) view.findViewById(R.id.fe_create_dialog_open_and_save_btn);
        TextView cancel = (TextView) view.findViewById(R.id.fe_create_dialog_cancel_btn);
        TextView save = (TextView) view.findViewById(R.id.fe_create_dialog_save_btn);

        String titleText;
        // The open-and-save button is made visible only for file creation.
        if (action == 1) {
            open_and_save.setVisibility(View.VISIBLE);
            titleText = getString(R.string.menu_create_file);

        } else {
            titleText = getString(R.string.menu_create_dir);
        }
        title.setText(titleText);
        // Kind 0 tells the dismiss listener to cast its target to CreateItemDialog.
        cancel.setOnClickListener(new DialogDismissClickListener(this, 0));
        save.setOnClickListener(new CreateItemClickListener(this, fileName, context, action, rootMode, directory));
        // This listener differs from the save listener only in passing open as true.
        open_and_save.setOnClickListener(new CreateItemReplaceClickListener(this, fileName, context, action, rootMode, directory));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // The dialog's width depends on the activity's display metrics, so it is left unsized
            // when no activity or window is available.
            if (getActivity() != null && dialog.getWindow() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // For a display 1080 pixels wide this gives 918; the height wraps the content.
                final int width = (int) (dm.widthPixels * 0.85);
                final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setLayout(width, height);
                // The transparent window background shows only the inflated layout's own styling.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources()
                        .getColor(R.color.transparent)));
            }
        }
    }

}
