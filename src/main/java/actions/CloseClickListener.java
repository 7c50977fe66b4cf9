package actions;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new CloseClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 8: the close button of LicenseActivity closes the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8:
                ((Activity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
