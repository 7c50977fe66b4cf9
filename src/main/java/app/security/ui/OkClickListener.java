/*
 * Posts the dialog's positive answer as a fragment result under "request_key", where the
 * FingerprintResultListener registered by ActivityResultHandler receives it.
 */
package app.security.ui;

import android.os.Bundle;
import android.view.View;

public final class OkClickListener implements View.OnClickListener {
    public final SetFingerprintDialogFragment dialog;

    public OkClickListener(SetFingerprintDialogFragment setFingerprintDialogFragment) {
        this.dialog = setFingerprintDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_result", "bundle_positive");
        // The dialog is not dismissed here; only the result is posted.
        this.dialog.getParentFragmentManager().setFragmentResult("request_key", bundle);
    }
}
