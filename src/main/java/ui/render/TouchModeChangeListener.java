/*
 * Keeps a Compose view's input mode state in step with the platform touch mode. On each change it
 * wraps the mode in a new InputModeValue and writes it into the tracker's snapshot-backed state,
 * so code reading that state sees the switch. The state is cast to SnapshotValueState, so the
 * tracker must hold that type or the cast throws ClassCastException.
 */
package ui.render;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import inputmode.InputModeTracker;
import inputmode.InputModeValue;
import state.MutableValueState;
import state.SnapshotValueState;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {

    public final AndroidComposeView composeView;

    public TouchModeChangeListener(AndroidComposeView androidComposeView) {
        this.composeView = androidComposeView;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        Class<?> viewClass = AndroidComposeView.p0;
        AndroidComposeView androidComposeView = this.composeView;
        InputModeTracker modeTracker = androidComposeView.d0;
        // 1 = touch, 2 = keyboard
        int mode = isInTouchMode ? 1 : 2;
        MutableValueState modeState = modeTracker.modeState;
        InputModeValue modeValue = new InputModeValue(mode);
        ((SnapshotValueState) modeState).setValue(modeValue);
        com.moloco.sdk.internal.publisher.x0_2.b(androidComposeView.e.a);
    }
}
