/*
 * Keeps an EditText at no more than 50 characters by trimming it in beforeTextChanged. It is a
 * second guard next to the LengthFilter(50) that ManualInputDialog also sets. Only
 * beforeTextChanged does work; the other two callbacks are empty because TextWatcher requires
 * them.
 */
package app.dialog.click;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class LengthLimitWatcher implements TextWatcher {
    private final EditText text;

    public LengthLimitWatcher(EditText editText) {
        this.text = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.text;
        CharSequence text2 = editText.getText();
        // Example: with 60 characters and the cursor end at 55, the text is cut to its first 50
        // and the selection moves to 50; with the cursor end at 20, no selection is set here.
        if (text2.length() > 50) {
            int selectionEnd = Selection.getSelectionEnd(text2);
            editText.setText(text2.toString().substring(0, 50));
            Editable text3 = editText.getText();
            if (selectionEnd > text3.length()) {
                Selection.setSelection(text3, text3.length());
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
