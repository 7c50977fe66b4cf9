/*
 * Click handler whose action depends on api: 0 dismisses the alert fragment held in base, and any
 * value other than 0 and 1 applies a display mode on a DisplayModeDialog.
 */
package app.download.ui;

import android.view.View;

import app.vault.ui.DisplayModeDialog;

public final class SwitchClickListener implements View.OnClickListener {
    public final int api;
    public final Object base;

    public SwitchClickListener(Object base, int api) {
        this.api = api;
        this.base = base;
    }

    @Override
    public final void onClick(View v) {
        switch (api) {
            case 0: {
                WebBrowserTabFragment.FacebookDesktopAlertFragment facebookDesktopAlertFragment = (WebBrowserTabFragment.FacebookDesktopAlertFragment) base;
                facebookDesktopAlertFragment.dismiss();
                return;
            }
            case 1:
                break;
            default: {
                DisplayModeDialog displayModeDialog = (DisplayModeDialog) base;
                // applyDisplayMode receives smallGridButton as the view of the chosen mode.
                displayModeDialog.applyDisplayMode(displayModeDialog.smallGridButton);
                break;
            }
        }
    }
}
