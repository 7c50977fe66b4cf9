/*
 * Cancels cast-device detection: it posts an empty result under detect_cast_cancelled to the
 * fragment's parent fragment manager, so a listener registered for that key is notified, then
 * dismisses the detection dialog.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Listener for cancelling device detection.
 */
public final class CancelDetectClickListener implements View.OnClickListener {
    public final DetectCastDevicesFragment fragment;

    public CancelDetectClickListener(DetectCastDevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getParentFragmentManager()
                .setFragmentResult("detect_cast_cancelled", new Bundle());
        this.fragment.dismiss();
    }
}
