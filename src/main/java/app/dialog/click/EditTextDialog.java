/*
 * Builds a single-line text input dialog whose field is pre-filled from the "label" argument, and
 * keeps the "content" argument to report back with the edited text. onCreateDialog creates and
 * styles the MaterialEditText and hands it to a themed builder as the content view, with a title,
 * a cancel button and an OK button that has no listener. onResume then sets the OK button's click
 * handler to a ViewClickDispatcher of kind 0. That handler trims the text, passes content and text
 * to the listener, and dismisses the dialog.
 */
package app.dialog.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import androidx.core.content.ContextCompat;

import one.browser.video.downloader.web.navigation.R;

public class EditTextDialog extends ThemedDialogBuilder {
    /**
     * Created in onCreateDialog and read by the kind-0 click handler, so it stays null if the
     * dialog was built without a context.
     */
    public MaterialEditText editText;
    /**
     * The "content" argument, passed back unchanged as the first value of onTextConfirmed so the
     * caller can tell which item was edited.
     */
    public String content;

    /**
     * Set by the caller. When it is null, a click on OK only dismisses the dialog.
     */
    public EditTextDialog.OnTextConfirmListener listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Without a context the fallback dialog is returned, and editText and content stay unset.
        if (getContext() == null) {
            return createDefaultDialog();
        }
        // getArguments() must be non-null here, so arguments have to be set before the dialog is
        // shown.
        this.content = getArguments().getString("content");
        String label = getArguments().getString("label");
        this.editText = new MaterialEditText(getContext());
        this.editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.add_favorite_input_text));
        this.editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
        this.editText.setHint(R.string.add_favorite_hint);
        this.editText.setText(label);
        this.editText.setFloatingLabelText(null);
        this.editText.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal),
                getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal),
                getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top));
        this.editText.setLayoutParams(params);
        this.editText.requestFocus();
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
        builder.setTitle(R.string.edit_text_dialog_title);
        builder.contentView = editText;
        builder.setNegativeButton(R.string.add_favorite_cancel, null);
        // A null listener here; the real handler is set in onResume, once the dialog and its
        // buttons exist.
        builder.setPositiveButton(R.string.edit_text_dialog_ok, null);
        return builder.create();
    }

    /**
     * getDialog() must be an AlertDialog for the cast. The handler is set again on every resume,
     * each time replacing the previous one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The positive button reports the entered text before dismissing
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ViewClickDispatcher(this, 0));
    }

    /**
     * content is the unchanged "content" argument and text is the trimmed input, so "  Home  "
     * arrives as "Home".
     */
    public interface OnTextConfirmListener {
        void onTextConfirmed(String content, String text);
    }
}
