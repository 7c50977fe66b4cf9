package qq;

import android.widget.EditText;

/**
 * A search field. Its clear button (ScanActionClickListener, kind 2) empties inputEditText and
 * then calls onInputCleared. Nothing in the tree creates one, and no caller shows what follows a
 * clear, so onInputCleared does nothing more here.
 */
public class SearchInputView {
    public EditText inputEditText;

    public void onInputCleared() {
    }
}
