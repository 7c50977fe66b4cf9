package app.dialog5;

import android.os.Bundle;
import android.view.View;

import app.browser.videolist.MediaSelectFragment;
import app.vault2.FingerprintTipDialogFragment;

/**
 * Holder of the program's own code, built as {@code new DialogClickListener(target, n)}: onClick
 * switches on n.
 * Kind 4: the download button of the download-select dialog starts the download chain at its
 * first gate, the daily limit check.
 * Kind 6: the positive button of the fingerprint tip tells the listener of "request_key" that
 * the user chose to set fingerprint verification.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((MediaSelectFragment) this.target).onDownloadButtonClick();
                return;
            case 6: {
                FingerprintTipDialogFragment fragment = (FingerprintTipDialogFragment) this.target;
                // A listener registered for "request_key" on the parent fragment manager reads
                // "bundle_result" from this bundle.
                Bundle result = new Bundle();
                result.putString("bundle_result", "bundle_positive");
                fragment.getParentFragmentManager().setFragmentResult("request_key", result);
                return;
            }
            default:
                return;
        }
    }
}
