/*
 * When a dialog edit field gains focus while it already holds text, posts an ek_2 task for that
 * field with code 2, to run after the current focus event; losing focus or an empty field does
 * nothing.
 */
package kx;

import android.text.TextUtils;
import android.view.View;

import com.ironsource.ek_2;
import com.sollevik.common.ui.view.DialogEditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final DialogEditText editText;

    public EditTextFocusListener(DialogEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            DialogEditText editText = this.editText;
            if (!TextUtils.isEmpty(editText.editText.getText())) {
                editText.editText.post(new ek_2(editText, 2));
            }
        }

    }
}
