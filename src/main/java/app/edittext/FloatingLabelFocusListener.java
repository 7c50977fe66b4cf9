/*
 * Focus listener for a MaterialEditText: when both e.p and e.q are set, gaining focus calls
 * l(false) on MaterialEditText.c(e) and losing it calls j(). Every focus change is then forwarded
 * to e.v0 when that listener is set.
 */
package app.edittext;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FloatingLabelFocusListener implements View.OnFocusChangeListener {
    public final MaterialEditText editText;

    public FloatingLabelFocusListener(MaterialEditText editText) {
        this.editText = editText;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        MaterialEditText e = editText;
        if (e.p && e.q) {
            if (hasFocus) {
                MaterialEditText.c(e).l(false);
            } else {
                MaterialEditText.c(e).j();
            }
        }
        if (e.c0) {
            if (!hasFocus) {
                e.getClass();
            }
        }
        if (e.v0 != null) {
            e.v0.onFocusChange(view, hasFocus);
        }
    }
}
