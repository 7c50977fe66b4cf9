/*
 * Asks for a favorite's text in a single-line field and reports the trimmed text on confirm. The
 * scene from the newInstance arguments tags both the add and the cancel analytics events.
 * onCreateDialog builds the field and a themed dialog wired to FavoriteCancelListener and
 * FavoriteAddListener. onResume then replaces the positive button's click handler with a
 * ClickHandler, and onStart and onStop toggle the soft keyboard. saveFavorite prefers a host
 * activity that implements FavoriteAddCallback over the listener field.
 */
package app.scan.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.HashMap;

import app.common.BundleUtils;
import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import app.feature.accelerate.ClickHandler;
import app.history.FavoriteNoteCallback;

import one.browser.video.downloader.web.navigation.R;

public class AddFavoriteDialog extends ThemedDialogBuilder {
    public MaterialEditText editText;
    public FavoriteNoteCallback listener;
    /**
     * Used when there are no arguments; arguments that lack the key replace it with null, because
     * getString returns null for a missing key.
     */
    public String scene = "ScannedHistory";

    /**
     * Stores the scene under the key onCreateDialog reads back.
     */
    public static AddFavoriteDialog newInstance(String scene) {
        Bundle bundle = BundleUtils.singleEntryBundle("scene", scene);
        AddFavoriteDialog dialog = new AddFavoriteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Reads editText, so it must run after onCreateDialog has built the field; the text is
     * trimmed, so "  cat " is reported as "cat".
     */
    public void saveFavorite() {
        FragmentActivity activity = this.getActivity();
        String string = this.editText.getText().toString().trim();
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", this.scene);
        tracker.trackEvent("CLK_AddFavorite", params);
        // The host activity takes priority: listener receives the text only when the activity does
        // not implement the callback, so the text is never delivered twice.
        if (activity instanceof FavoriteAddCallback) {
            ((FavoriteAddCallback)activity).onFavoriteAdded(string);
        } else if (this.listener != null) {
            this.listener.onFavoriteAdded(string);
        }
        // Dismisses in every case, even when neither the activity nor a listener received the
        // text.
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // None of the view setup below can run without a context, so a fallback dialog is returned
        // instead.
        if (this.getContext() == null) {
            return this.createFallbackDialog();
        }
        this.editText = new MaterialEditText(this.getContext());
        this.editText.setMetTextColor(ContextCompat.getColor(this.getContext(), R.color.th_dialog_content_text));
        this.editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
        this.editText.setHint(R.string.text_add_favorite_hint);
        this.editText.setHintTextColor(ContextCompat.getColor(this.getContext(), R.color.qr_text_color_secondary));
        this.editText.setFloatingLabelText(null);
        this.editText.setSingleLine(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical), this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), this.getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
        this.editText.setLayoutParams(layoutParams);
        Bundle bundle = this.getArguments();
        // Arguments from newInstance override the default scene before either analytics event can
        // read it.
        if (bundle != null) {
            this.scene = bundle.getString("scene");
        }
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getActivity());
        builder.setTitle(R.string.text_add_favorite);
        builder.contentView = this.editText;
        builder.setNegativeButton(io.bidmachine.R.string.cancel, new FavoriteCancelListener(this));
        // Registered here, but onResume later sets a listener directly on this button, which
        // replaces this one.
        builder.setPositiveButton(R.string.add, new FavoriteAddListener(this));
        return builder.create();
    }

    @Override
    public void onResume() {
        // The cast below assumes builder.create() returned an AlertDialog; setting the click
        // listener on the button directly sends positive clicks to ClickHandler instead of
        // FavoriteAddListener.
        super.onResume();
        ((AlertDialog)this.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, 4));
    }

    @Override
    public void onStart() {
        super.onStart();
        // editText exists by now because onCreateDialog runs before onStart.
        this.editText.requestFocus();
        // toggleSoftInput flips the keyboard state, so this opens it when it is hidden.
        if (this.getContext() != null) {
            ((InputMethodManager)this.getContext().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onStop() {
        // A second toggle before super.onStop closes the keyboard opened in onStart if it is still
        // showing.
        if (this.getContext() != null) {
            ((InputMethodManager)this.getContext().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        super.onStop();
    }

    /**
     * Implemented by a host activity that wants the favorite text directly instead of through the
     * listener field.
     */
    public interface FavoriteAddCallback {
        void onFavoriteAdded(String text);
    }
}
