/*
 * Turns dial pad key presses into digits appended to a PasscodeLockActivity's PIN field. The first
 * press is reported once as a tracking event, and key code 100 is sent to the activity's done
 * handler. The same class also serves as a LazyValue, with get() delegating to an owner of another
 * type.
 */
package app.security.ui;

import com.welvelix.common.ui.view.dialpad.DialPadView;
import com.belnorex.security.PasscodeLockActivity;

import app.analytics.EventTracker;

import io.bidmachine.utils.lazy.LazyValue;

public final class DialPadListener implements DialPadView.DialPadListener, LazyValue {

    public final Object owner;

    public DialPadListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyPressed(int i) {
        PasscodeLockActivity activity = (PasscodeLockActivity) this.owner;
        PasscodeLockActivity.LOG.debug("onCodeDialed");
        // The flag lives on the activity, so "start_enter_pin" is sent only once while the flag
        // stays set.
        if (!activity.hasStartedEnteringPin) {
            activity.hasStartedEnteringPin = true;
            EventTracker.getInstance().trackEvent("start_enter_pin", null);
        }
        // 100 is the done key; it bypasses the error reset and the length check below.
        if (i == 100) {
            activity.onDoneKeyDialed();
            return;
        }
        activity.setErrorMessage(null);
        // In Set mode the PIN is capped at 4 digits: with "1234" shown, pressing 5 is ignored.
        // Other modes have no cap here.
        if (activity.pinView.getText().length() >= 4 && activity.mode == PasscodeLockActivity.Mode.Set) {
            return;
        }
        String obj = activity.pinView.getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(obj);
        sb.append(i);
        activity.pinView.setText(sb.toString());
    }

    @Override
    public Object get() {
        io.bidmachine.displays.d_2.a_2 compHolder = (io.bidmachine.displays.d_2.a_2) owner;
        return io.bidmachine.displays.d_2.a_2.b(compHolder);
    }
}
