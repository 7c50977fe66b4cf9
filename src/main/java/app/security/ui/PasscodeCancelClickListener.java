/*
 * Closes the PasscodeLockActivity on click without setting a result, so the caller gets whatever
 * result was set earlier, or RESULT_CANCELED if none was.
 */
package app.security.ui;

import android.view.View;

import app.lifecycle2.Logger2;
import com.belnorex.security.PasscodeLockActivity;

public final class PasscodeCancelClickListener implements View.OnClickListener {
    public final PasscodeLockActivity activity;

    public PasscodeCancelClickListener(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger2 = PasscodeLockActivity.LOG;
        this.activity.finish();
    }
}
