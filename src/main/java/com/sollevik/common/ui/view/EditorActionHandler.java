/*
 * Handles the keyboard's Go action for a DialogEditText by calling its listener's onCancel, if one
 * is set.
 */
package com.sollevik.common.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final DialogEditText editText;

    public EditorActionHandler(DialogEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (this.editText.listener != null) {
                this.editText.listener.onCancel();
            }
            // Go counts as consumed even without a listener; other actions return false, leaving
            // default handling.
            return true;
        }
        return false;
    }
}
