/*
 * When the native ad fails to show, logs the error through ExitConfirmDialog's logger and
 * dismisses that dialog.
 */
package app.scan.ui;

import ads.mediation.AdManager;

public final class AdLoadErrorListener implements AdManager.NativeAdShowListener {

    public final ExitConfirmDialog dialog;

    public AdLoadErrorListener(ExitConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdShowFailed() {
        ExitConfirmDialog.LOG.error("load ad error", null);
        this.dialog.dismiss();
    }
}
