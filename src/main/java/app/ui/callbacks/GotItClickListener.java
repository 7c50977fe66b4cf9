package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Holder of the program's own code, built as {@code new GotItClickListener(target, n)}: a click
 * listener that switches on n.
 * Case 4: the "Got it" button of CommonAnimGuideEnableDialogActivity closes the guide.
 */
public final class GotItClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public GotItClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((Activity) this.target).finish();
                return;
            default:
                return;
        }
    }
}
