package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new BackNavigationClickListener(target, n)}:
 * a click listener that switches on n.
 * Case 0: the title bar's back button of WebViewActivity closes the screen.
 */
public final class BackNavigationClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public BackNavigationClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 0:
                ((Activity) this.a).finish();
                return;
            default:
                return;
        }
    }
}
