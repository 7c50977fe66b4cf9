package com.ironsource;

import app.dialog.click.HelpDialogFragment;
import app.qrscan.CaptureFragment;
import app.qrcode.ui.CaptureHandler;

/**
 * Holder of the program's own code, built as {@code new ScanHelpHost(target, n)}.
 * Case 4: the host of the scan screen's help dialog (app.history.HelpDialogOpener); when the
 * dialog closes, the scanning that opening it paused starts again and the close-tips interstitial
 * is offered, as HelpDialogFragment does for the capture screen.
 */
public final class ScanHelpHost implements HelpDialogFragment.HelpHost {
    public final Object target;
    public final int kind;

    public ScanHelpHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onHelpDismissed() {
        switch (kind) {
            case 4: {
                CaptureFragment fragment = (CaptureFragment) target;
                CaptureHandler handler = fragment.captureHandler;
                // With no handler there is nothing to resume, but the ad call below still runs.
                if (handler != null) {
                    handler.resume();
                }
                com.velvotra.core.AdsManager.getInstance().showInterstitial(fragment.requireActivity(), "I_CloseTips", null);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
