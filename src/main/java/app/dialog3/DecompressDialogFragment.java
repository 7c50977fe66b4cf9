/*
 * Shows a dialog asking for a name before decompressing the decompress_file argument into
 * target_directory. The host context becomes the listener when it implements DecompressListener.
 * The positive button is created without a handler and only gets ConfirmClickListener through
 * DialogShowListener once shown, which lets an empty name keep the dialog open.
 */
package app.dialog3;

import app.download.ui.CheckChangeListener;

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

import one.browser.video.downloader.web.navigation.R;
public class DecompressDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<FragmentActivity> {
    public DecompressListener listener;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface leaves listener null, and confirming then
        // only closes the dialog.
        if (context instanceof DecompressListener) {
            listener = (DecompressListener) context;
        }
    }
    /**
     * callbacks called on interaction with fragment UI elements
     */
    public interface DecompressListener {
        /**
         * name is the text entered in the dialog, and extraction is the target_directory argument.
         */
        void decompress(HybridFileParcelable file, String name, String extraction);
    }

    /**
     * shows dialog with editText prompting user for name and an okay button in the view
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            final HybridFileParcelable file = arguments.getParcelable("decompress_file");
            final String extraction = arguments.getString("target_directory");
            Context contextThemeWrapper = getContext();

            View view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.dialog_decompress, null);

            final EditText editText = (EditText) view.findViewById(R.id.editText_compress);
            ((CheckBox) view.findViewById(R.id.cb_compress_files)).setOnCheckedChangeListener(new CheckChangeListener(editText));

            final ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(contextThemeWrapper);
            builder.setTitle(R.string.decompress);
            builder.contentView = view;
            // The button is given a null handler here; the real handler is attached on show, once
            // the button exists.
            builder.setPositiveButton(R.string.okay, null);
            builder.setNegativeButton(R.string.cancel, new DialogClickDispatcher(this, 0));

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(this, dialog, editText, extraction, file));
            // Touching outside cannot cancel the dialog, so only the buttons close it.
            dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
