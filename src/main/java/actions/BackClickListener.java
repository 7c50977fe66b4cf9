package actions;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new BackClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 3: the back arrow of IncognitoEditUrlActivity closes the editor.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public BackClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 3:
                ((Activity) this.a).finish();
                return;
            default:
                return;
        }
    }
}
