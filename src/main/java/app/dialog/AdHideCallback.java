package app.dialog;

import android.view.View;

import com.sollevik.feature.browser.ui.dialog.OBProgressDialogFragment;
import com.velvotra.core.b_2;

/**
 * Hides the progress dialog's ad container when invoked.
 */
public final class AdHideCallback implements b_2.r_2 {
    public final OBProgressDialogFragment dialog;

    public AdHideCallback(OBProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.adContainer.setVisibility(View.GONE);
    }
}
