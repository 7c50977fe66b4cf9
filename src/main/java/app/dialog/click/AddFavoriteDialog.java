/*
 * Asks for a title in a single-line text field and reports the trimmed text on save. The scene
 * argument, written by newInstance and read back in onCreateDialog, tags the CLK_AddFavorite
 * analytics event. The builder's positive button calls submitFavorite through DialogClickHandler
 * kind 0. onResume then sets a ViewClickListener on that button, replacing the listener the dialog
 * gave it. onStart focuses the field and toggles the soft keyboard open, and onStop toggles it
 * again.
 */
package app.dialog.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import app.ui.ViewClickListener;
import app.common.BundleUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public class AddFavoriteDialog extends ThemedDialogBuilder {
    public MaterialEditText editText;
    public TitleConfirmListener listener;
    /**
     * Kept when no arguments exist. If arguments exist but lack "scene", getString returns null
     * and the analytics value becomes null.
     */
    public String scene = "ScannedHistory";

    public interface TitleConfirmListener {
        void onTitleConfirmed(String str);
    }

    public static AddFavoriteDialog newInstance(String str) {
        Bundle singleEntryBundle = BundleUtils.singleEntryBundle("scene", str);
        AddFavoriteDialog addFavoriteDialog = new AddFavoriteDialog();
        addFavoriteDialog.setArguments(singleEntryBundle);
        return addFavoriteDialog;
    }

    /**
     * Needs editText from onCreateDialog. The event is sent before any listener runs, and the
     * dialog is dismissed last.
     */
    public final void submitFavorite() {
        FragmentActivity activity = getActivity();
        String trim = this.editText.getText().toString().trim();
        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap<>();
        map.put("scene", this.scene);
        analytics.trackEvent("CLK_AddFavorite", map);
        // A host activity that implements TitleConfirmListener takes precedence, and the listener
        // field is then ignored; with neither, the text goes nowhere but the dialog still closes.
        if (activity instanceof TitleConfirmListener) {
            ((TitleConfirmListener) activity).onTitleConfirmed(trim);
        } else {
            TitleConfirmListener titleConfirmListener = this.listener;
            if (titleConfirmListener != null) {
                titleConfirmListener.onTitleConfirmed(trim);
            }
        }
        dismiss();
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        // Without a context, the fallback dialog is returned and editText is never created.
        if (getContext() == null) {
            return createFallbackDialog();
        }
        MaterialEditText materialEditText = new MaterialEditText(getContext());
        this.editText = materialEditText;
        materialEditText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.add_favorite_input_text));
        this.editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
        this.editText.setHint(R.string.add_favorite_hint);
        this.editText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.add_favorite_hint_text));
        this.editText.setFloatingLabelText(null);
        this.editText.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The horizontal dimension sets the left and right margins, and the top dimension is used
        // for both top and bottom.
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_horizontal), getResources().getDimensionPixelSize(R.dimen.add_favorite_input_margin_top));
        this.editText.setLayoutParams(layoutParams);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.scene = arguments.getString("scene");
        }
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
        builder.setTitle(R.string.add_favorite_title);
        builder.contentView = this.editText;
        builder.setNegativeButton(R.string.add_favorite_cancel, new DialogButtonClickListener(this, 0));
        builder.setPositiveButton(R.string.add_favorite_save, new DialogClickHandler(this, 0));
        return builder.create();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // By onResume the AlertDialog exists and its button can be found, so the listener set here
        // replaces the one the dialog installed.
        super.onResume();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ViewClickListener(this, 2));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // The keyboard is toggled only while the fragment still has a context.
        this.editText.requestFocus();
        if (getContext() != null) {
            ((InputMethodManager) getContext().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        // Toggling again before super.onStop closes a keyboard left open by onStart.
        if (getContext() != null) {
            ((InputMethodManager) getContext().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        super.onStop();
    }
}
