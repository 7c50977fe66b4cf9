/*
 * Wraps an edit field and a clear button, both inflated from one layout, in a single view for
 * dialogs. The constructor wires the button's click, the field's focus changes, its text changes
 * and its editor actions to helper listeners that each get this view. The clear button starts
 * hidden. The text is read and written through the inner field, and confirm or cancel actions go
 * through the public listener.
 */
package com.sollevik.common.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import kx.ActionClickListener;
import kx.EditTextFocusListener;

import one.browser.video.downloader.web.navigation.R;

public class DialogEditText extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    public final AppCompatEditText editText;
    public final AppCompatImageView clearButton;
    public ActionListener listener;

    public DialogEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // findViewById below can find them.
        layoutInflater.inflate(R.layout.view_dialog_edit_text, this, true);
        editText = findViewById(R.id.edit_text);
        clearButton = findViewById(R.id.close_iv);

        clearButton.setOnClickListener(new ActionClickListener(this, 0));
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));
        editText.addTextChangedListener(new DialogEditTextWatcher(this));
        editText.setOnEditorActionListener(new EditorActionHandler(this));

        // Hidden at start; only the listeners wired above change it later.
        clearButton.setVisibility(GONE);
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    /**
     * Returns the field's live Editable, so later edits show up in the returned object.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Callback set by the owner through the public listener field.
     */
    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
}
