package app.security.ui;

import android.view.View;

import android.app.Activity;

/**
 * The title bar's back button. Kind 0: VTSetSecurityActivity closes without saving.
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
        ((Activity) target).finish();
    }
}
