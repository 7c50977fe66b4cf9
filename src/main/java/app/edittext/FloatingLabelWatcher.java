/*
 * Text watcher for a MaterialEditText that acts only while e.p is set, and only when the text
 * switches between empty and non-empty.
 */
package app.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FloatingLabelWatcher implements TextWatcher {
    public final MaterialEditText editText;

    public FloatingLabelWatcher(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override public final void afterTextChanged(Editable s) {
        MaterialEditText e = editText;
        // e.M records whether the text was non-empty at the last change. Typing "a" into an empty
        // field sets M and calls l(false); typing "ab" next does nothing; deleting back to ""
        // clears M and calls j().
        if (e.p) {
            if (s.length() == 0) {
                if (e.M) {
                    e.M = false;
                    MaterialEditText.b(e).j();
                }
            } else {
                if (!e.M) {
                    e.M = true;
                    MaterialEditText.b(e).l(false);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
