/*
 * Builds the compress dialog for the files passed under the "compressed_files" argument. It
 * inflates a layout with a password field and a show-password checkbox, then wires the confirm
 * button to CompressConfirmListener, which starts compression. The caller must set presenter
 * before the button is pressed, or the confirm does nothing.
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
import androidx.fragment.app.FragmentActivity;

import app.download.ui.ActivityResultDispatcher;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class CompressDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<FragmentActivity> {
    public ActivityResultDispatcher presenter;

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        // The fragment must be created with an arguments bundle holding this list.
        ArrayList parcelableArrayList = getArguments().getParcelableArrayList("compressed_files");
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_compress, null);
        EditText editText = (EditText) view.findViewById(R.id.et_password);
        ((CheckBox) view.findViewById(R.id.cb_show_password)).setOnCheckedChangeListener(new PasswordToggle(editText));
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(context);
        builder.setTitle(R.string.menu_compress);
        builder.contentView = view;
        // The listener captures this fragment, the field and the list, and reads the field's text
        // only when clicked.
        builder.setPositiveButton(R.string.menu_compress, new CompressConfirmListener(this, editText, parcelableArrayList));
        // With a null listener, a cancel press only closes the dialog.
        builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
        return builder.create();
    }
}
