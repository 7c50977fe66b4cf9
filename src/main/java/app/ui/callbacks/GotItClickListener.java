package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new GotItClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 4: the "Got it" button of CommonAnimGuideEnableDialogActivity closes the guide.
 */
public final class GotItClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public GotItClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 4:
                ((Activity) this.a).finish();
                return;
            default:
                return;
        }
    }
}
