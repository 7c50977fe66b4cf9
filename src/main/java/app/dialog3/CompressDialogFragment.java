/*
 * Builds the compress dialog from the compressed_files argument list, with a name field, a
 * checkbox wired to that field, and Compress and Cancel buttons. Compress hands the fragment, the
 * field and the files to CompressConfirmListener, while Cancel has no listener and just closes the
 * dialog.
 */
package app.dialog3;

import weather.debug.DebugCheckedListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;
public class CompressDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<FragmentActivity> {
   /**
    * Nothing in this class assigns it; while it is null, pressing Compress only closes the dialog.
    */
   public CompressCallback listener;

   @NonNull
   @Override
   public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      // getArguments returns null when no bundle was set, and the next call would then throw, so
      // the fragment must be created with arguments.
      Bundle args = this.getArguments();
      ArrayList files = args.getParcelableArrayList("compressed_files");
      Context context = this.getContext();
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_compress, null);
      final EditText nameInput = view.findViewById(R.id.editText_compress);
      ((CheckBox)view.findViewById(R.id.cb_compress_files)).setOnCheckedChangeListener(new DebugCheckedListener(nameInput, 1));
      ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
      builder.setTitle(R.string.th_Compress);
      builder.contentView = view;
      builder.setPositiveButton(R.string.th_Compress, new CompressConfirmListener(this, nameInput, files));
      builder.setNegativeButton(R.string.cancel, null);
      return builder.create();
   }

   public interface CompressCallback {
   }
}
