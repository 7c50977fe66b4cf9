/*
 * Turns dialog presses into actions: saving a favorite, or, on the developer screen, rewriting the
 * stored first-open time and refreshing the activity's info list.
 */
package app.dialog.click;

import android.content.DialogInterface;

import app.settings.AppSettings;

import com.sollevik.feature.debug.DeveloperActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

/**
 * Routes a dialog click by kind. Kind 0 means target is an AddFavoriteDialog; any other kind means
 * a DeveloperActivity.ChangeInstallTimeDialogFragment. A mismatched pair fails with ClassCastException.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final ThemedDialogBuilder target;

    public DialogClickHandler(ThemedDialogBuilder baseDialogFragment, int i) {
        this.kind = i;
        this.target = baseDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ThemedDialogBuilder baseDialogFragment = this.target;
        switch (this.kind) {
            // The pressed position is ignored for an AddFavoriteDialog; any press saves.
            case 0:
                ((AddFavoriteDialog) baseDialogFragment).submitFavorite();
                return;
            default:
                DeveloperActivity.ChangeInstallTimeDialogFragment changeInstallTimeDialog = (DeveloperActivity.ChangeInstallTimeDialogFragment) baseDialogFragment;
                // Here i is the chosen item's position: 0 stores the fixed timestamp below, 1
                // stores the current time, and any other value, including the negative BUTTON_
                // constants, does nothing.
                if (i != 0) {
                    if (i == 1) {
                        AppSettings.prefs.putLong(changeInstallTimeDialog.getActivity(), "first_open_time", System.currentTimeMillis());
                        // The preference is written first; the list refresh runs only while the
                        // fragment still has an activity.
                        if (changeInstallTimeDialog.getActivity() != null) {
                            ((DeveloperActivity) changeInstallTimeDialog.getActivity()).populateInfoList();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // 2000-01-01 00:00:00 UTC
                AppSettings.prefs.putLong(changeInstallTimeDialog.getActivity(), "first_open_time", 946684800000L);
                if (changeInstallTimeDialog.getActivity() != null) {
                    ((DeveloperActivity) changeInstallTimeDialog.getActivity()).populateInfoList();
                    return;
                }
                return;
        }
    }
}
