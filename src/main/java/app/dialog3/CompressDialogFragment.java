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
import androidx.fragment.app.q_2;

import com.welvelix.common.ui.dialog.c_2;

import java.util.ArrayList;

/**
 * Dialog asking for an archive name for the files passed in the "compressed_files" argument.
 */
public class CompressDialogFragment extends c_2.c_3<q_2> {
   /**
    * Not assigned in this class. It is read only when the confirm button is clicked, so it may be
    * set after the dialog is built.
    */
   public CompressCallback listener;

   @NonNull
   @Override
   public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      // The arguments must be set before showing; without them, this throws NullPointerException.
      Bundle args = this.getArguments();
      ArrayList files = args.getParcelableArrayList("compressed_files");
      Context context = this.getContext();
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_compress, null);
      final EditText nameInput = view.findViewById(R.id.editText_compress);
      ((CheckBox)view.findViewById(R.id.cb_compress_files)).setOnCheckedChangeListener(new DebugCheckedListener(nameInput, 1));
      c_2.a_2 builder = new c_2.a_2(context);
      builder.f(R.string.th_Compress);
      builder.w = view;
      builder.e(R.string.th_Compress, new CompressConfirmListener(this, nameInput, files));
      builder.d(R.string.cancel, null);
      return builder.a();
   }

   public interface CompressCallback {
   }
}
