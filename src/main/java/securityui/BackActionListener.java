/*
 * Closes the SetSecurityActivity held as target when its back button is clicked.
 */
package securityui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;

/**
 * Kind 2: SetSecurityActivity's back button closes the screen without saving.
 */
public final class BackActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * target must be a SetSecurityActivity, since onClick casts it unchecked; any other object
     * throws ClassCastException.
     */
    public BackActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((SetSecurityActivity) target).finish();
    }
}
