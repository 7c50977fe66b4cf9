/*
 * Checks the name typed in the decompress dialog when its positive button is pressed. An empty
 * name shakes the field and leaves the dialog open, while a non-empty one is passed with the file
 * and target path to the fragment's listener before the dialog is dismissed.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.jalnolin.filesystem.HybridFileParcelable;

import one.browser.video.downloader.web.navigation.R;

public final class ConfirmClickListener implements View.OnClickListener {
   public final DecompressDialogFragment fragment;
   public final EditText nameInput;
   public final String path;
   public final HybridFileParcelable file;
   public final DialogInterface dialog;

   @Override
   public final void onClick(View v) {
      DecompressDialogFragment fragment = this.fragment;
      // A name made only of spaces counts as non-empty here.
      if (this.nameInput.getText().toString().length() != 0) {
         if (fragment.listener != null) {
            String name = this.nameInput.getText().toString();
            String path = this.path;
            HybridFileParcelable file = this.file;
            fragment.listener.decompress(file, name, path);
         }

         // Dismissal happens even without a listener, so the dialog then closes without
         // decompressing.
         this.dialog.dismiss();
      } else {
         Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_left_right);
         this.nameInput.startAnimation(anim);
      }

   }

   public ConfirmClickListener(DecompressDialogFragment fragment, EditText nameInput, String path, HybridFileParcelable file, DialogInterface dialog) {
      this.fragment = fragment;
      this.nameInput = nameInput;
      this.path = path;
      this.file = file;
      this.dialog = dialog;
   }
}
