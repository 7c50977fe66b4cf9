package app.scan.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import ads.callback.ClickHandler;
import app.history.FavoritesFragment;

import one.browser.video.downloader.web.navigation.R;

/**
 * Edits a favorite's label. Its arguments hold "content" (the favorite) and "label" (the text to
 * start from); the positive button saves through ClickHandler kind 3, which hands the trimmed label
 * to editListener's fragment (the same prompt as app.dialog.click.EditTextDialog).
 */
public class EditFavoriteDialog extends ThemedDialogBuilder {
    public MaterialEditText editText;
    public String content;
    /** May be null, in which case confirming only dismisses. */
    public FavoritesFragment.FavoritesToken editListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        if (getContext() == null) {
            return createDefaultDialog();
        }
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
        builder.setPositiveButton(R.string.edit_text_dialog_ok, null);
        return builder.create();
    }

    /** The buttons exist only once the dialog is shown, so the save handler is attached here. */
    @Override
    public final void onResume() {
        super.onResume();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, 3));
    }
}
