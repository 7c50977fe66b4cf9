/*
 * Clears the whole PIN field of a PasscodeLockActivity on a long press.
 */
package app.security.ui;

import android.view.View;

import com.belnorex.security.PasscodeLockActivity;

public final class ClearPinLongClickListener implements View.OnLongClickListener {
    public final PasscodeLockActivity activity;

    public ClearPinLongClickListener(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.pinView.setText(null);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
