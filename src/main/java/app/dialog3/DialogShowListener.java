/*
 * Runs once the decompress dialog is shown. It replaces the positive button's click handler with a
 * ConfirmClickListener built from the fragment, name field, target path and file.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jalnolin.filesystem.HybridFileParcelable;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final DecompressDialogFragment fragment;
   public final AlertDialog dialog;
   public final EditText nameInput;
   public final String path;
   public final HybridFileParcelable file;

   /**
    * getButton only yields the button after the dialog has been shown, which is why the
    * replacement waits for onShow. The shown DialogInterface is handed on so it can be dismissed.
    */
   @Override
   public final void onShow(DialogInterface dialog) {
      // the positive button only closes the dialog once a name was entered
      this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(this.fragment, this.nameInput, this.path, this.file, dialog));
   }

   public DialogShowListener(DecompressDialogFragment fragment, AlertDialog dialog, EditText nameInput, String path, HybridFileParcelable file) {
      this.fragment = fragment;
      this.dialog = dialog;
      this.nameInput = nameInput;
      this.path = path;
      this.file = file;
   }
}
