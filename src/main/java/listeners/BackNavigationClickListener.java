package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new BackNavigationClickListener(target, n)}:
 * a click listener that switches on n.
 * Case 0: the title bar's back button of WebViewActivity closes the screen.
 */
public final class BackNavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackNavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Activity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
