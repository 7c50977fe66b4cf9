/*
 * A long-click listener for two activities, chosen by kind. Kind 0 clears the passcode field of a
 * PasscodeLockActivity and always consumes the event. Any other kind hands the view to
 * BrowserActivity.a, and that call's result decides whether the click is consumed.
 */
package app.passcode.listeners;

import android.app.Activity;
import android.view.View;

import com.belnorex.security.PasscodeLockActivity;

import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int kind;
    public final Activity target;

    public LongClickHandler(Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                ((PasscodeLockActivity) this.target).passcodeField.setText(null);
                return true;
            default:
                return BrowserActivity.a((BrowserActivity) this.target, view);
        }
    }
}
