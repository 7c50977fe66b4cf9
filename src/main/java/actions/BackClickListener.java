package actions;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new BackClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 3: the back arrow of IncognitoEditUrlActivity closes the editor.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((Activity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
