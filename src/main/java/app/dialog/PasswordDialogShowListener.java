/*
 * Runs when the decompress dialog appears and gives its confirm button a PasswordConfirmListener.
 * The listener carries the fragment, field, target directory and file. The swap happens on show,
 * since AlertDialog only creates its buttons then.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalnolin.filesystem.HybridFileParcelable;

public final class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * This dialog owns the button being replaced; the dialogInterface passed to onShow is what the
     * confirm listener later dismisses.
     */
    public final AlertDialog dialog;
    public final DecompressDialogFragment fragment;
    public final EditText passwordField;
    public final String targetDirectory;
    public final HybridFileParcelable sourceFile;

    public PasswordDialogShowListener(DecompressDialogFragment decompressDialogFragment, AlertDialog alertDialog, EditText editText, String str, HybridFileParcelable hybridFileParcelable) {
        this.fragment = decompressDialogFragment;
        this.dialog = alertDialog;
        this.passwordField = editText;
        this.targetDirectory = str;
        this.sourceFile = hybridFileParcelable;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // A View.OnClickListener here replaces the
        // automatic dismissal, so closing happens only in PasswordConfirmListener.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PasswordConfirmListener(this.fragment, this.passwordField, this.targetDirectory, this.sourceFile, dialogInterface));
    }
}
