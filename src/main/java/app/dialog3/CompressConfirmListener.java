/*
 * Handles the compress dialog's positive button. When the fragment has a callback set, it derives
 * a base name from the selected files. It then sends that name, the typed text and the file list
 * to compressFiles on the presenter of the FileExplorerFragment reached through the callback.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalnolin.filesystem.HybridFileParcelable;

import io.bidmachine.media3.exoplayer.j_2;

import java.util.ArrayList;

import app.movecopy.FileExplorerFragment;
import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

public final class CompressConfirmListener implements DialogInterface.OnClickListener {
   public final CompressDialogFragment fragment;
   public final EditText nameInput;
   public final ArrayList files;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CompressDialogFragment.CompressCallback listener = this.fragment.listener;
      if (listener != null) {
         ArrayList files = this.files;
         CompressDialogFragment fragment = this.fragment;
         String name = this.nameInput.getText().toString();
         String baseName;
         // Several files get the default archive name from resources, while a single file lends
         // its own name. An empty list reaches get(0) and throws IndexOutOfBoundsException.
         if (this.files.size() > 1) {
            baseName = fragment.getString(R.string.compress_archive_default_name);
         } else {
            baseName = ((HybridFileParcelable)files.get(0)).getFileName();
         }

         // The callback must be this concrete type, or the cast throws ClassCastException.
         j_2 callback = (j_2) listener;
         Logger2 logger = FileExplorerFragment.logger;
         FileExplorerFragment fe = (FileExplorerFragment) callback.b;
         fe.presenterDelegate.getPresenter().compressFiles(baseName, name, files);
      }

   }

   public CompressConfirmListener(CompressDialogFragment fragment, EditText nameInput, ArrayList files) {
      this.fragment = fragment;
      this.nameInput = nameInput;
      this.files = files;
   }
}
