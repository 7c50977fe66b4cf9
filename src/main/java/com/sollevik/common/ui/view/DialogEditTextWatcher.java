/*
 * Reacts to edits in a DialogEditText by toggling its clear button and reporting each completed
 * change to the edit text's optional listener.
 */
package com.sollevik.common.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class DialogEditTextWatcher implements TextWatcher {
    public final DialogEditText editText;

    public DialogEditTextWatcher(DialogEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text shows the clear button; empty text uses GONE, so the hidden button
        // takes no layout space.
        int visibility = s.length() > 0 ? View.VISIBLE : View.GONE;
        editText.clearButton.setVisibility(visibility);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // With no listener set, edits only update the clear button.
        if (this.editText.listener != null) {
            this.editText.listener.onConfirm();
        }
    }
}
