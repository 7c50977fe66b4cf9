/*
 * Asks for the password of an archive to extract. The file comes from the "decompress_file"
 * argument and the destination from "target_directory". Both go to PasswordDialogShowListener,
 * which replaces the confirm button's handler with PasswordConfirmListener once the dialog shows.
 * That listener checks the field and reports to the callback, which is the host context when it
 * implements PasswordCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jalnolin.filesystem.HybridFileParcelable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import ui.dialog.NoOpClickListener;

import one.browser.video.downloader.web.navigation.R;

public class DecompressDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<FragmentActivity> {
    /**
     * Stays null unless the attached context implements PasswordCallback; in that case confirm
     * just closes the dialog and the password goes nowhere.
     */
    public PasswordCallback callback;

    public interface PasswordCallback {
        /**
         * Arguments arrive as the archive file, the typed password, then the target directory.
         */
        void onPasswordEntered(HybridFileParcelable hybridFileParcelable, String str, String str2);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the context is checked, so a parent fragment implementing the interface is not
        // picked up.
        if (context instanceof PasswordCallback) {
            this.callback = (PasswordCallback) context;
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        HybridFileParcelable hybridFileParcelable = (HybridFileParcelable) arguments.getParcelable("decompress_file");
        String string = arguments.getString("target_directory");
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        EditText editText = (EditText) view.findViewById(R.id.et_password);
        ((CheckBox) view.findViewById(R.id.cb_show_password)).setOnCheckedChangeListener(new PasswordToggle(editText));
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
        builder.setTitle(R.string.input_password);
        builder.contentView = view;
        // The button gets no listener here because its real handler can only be attached after the
        // dialog shows.
        builder.setPositiveButton(R.string.decompress, null);
        builder.setNegativeButton(io.bidmachine.R.string.cancel, new NoOpClickListener());
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new PasswordDialogShowListener(this, alertDialog, editText, string, hybridFileParcelable));
        // Touches outside the dialog do not close it, so a half-typed password is kept.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
