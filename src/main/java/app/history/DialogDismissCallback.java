/*
 * Dismisses the given DocExportDialog when the native ad reports that it was closed.
 */
package app.history;

import ads.mediation.AdManager;

public final class DialogDismissCallback implements AdManager.NativeAdShowListener {

    public final DocExportDialog dialog;

    public DialogDismissCallback(DocExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClose() {
        dialog.dismiss();
    }
}
