package actions;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new CloseClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 8: the close button of LicenseActivity closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public CloseClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 8:
                ((Activity) this.a).finish();
                return;
            default:
                return;
        }
    }
}
