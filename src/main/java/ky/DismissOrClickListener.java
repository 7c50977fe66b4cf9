/*
 * Click listener with two actions chosen by code: 0 dismisses a TwoLineEditDialog, which uses it
 * for its negative button, and any other code passes the target and the clicked view to Ad.c.
 */
package ky;

import android.view.View;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;

public final class DismissOrClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DismissOrClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                ((TwoLineEditDialog)target).dismiss();
                return;
            default:
                Ad.c((ContentInfoIconAction)target, view);
        }
    }
}
