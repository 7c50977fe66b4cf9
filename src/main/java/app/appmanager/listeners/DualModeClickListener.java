/*
 * One click listener class that serves two unrelated uses, chosen by the constructor. Mode 0 only
 * dismisses a package sheet; mode 1 applies a cloud provider choice and then closes a dialog. The
 * first and second fields hold the objects for whichever mode was built and are cast back to those
 * types in onClick.
 */
package app.appmanager.listeners;

import android.view.View;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import dialogs.Dialog2;
import cloud.CloudProviderRegistry;
import provider.ProviderSelection;

/** Centralized dual-mode implementations with variable field for branching/switch. */
public final class DualModeClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors, to 0 or 1. onClick treats any value other than 0 as the
     * provider path.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public DualModeClickListener(ProviderSelection first, Dialog2 second) {
        this.mode = 1;
        this.first = first;
        this.second = second;
    }

    // Mode 0: dismisses the package sheet
    public DualModeClickListener(AppManagerActivity.PackageSheet sheet, AppManagerActivity activity, String unused) {
        this.mode = 0;
        this.first = sheet;
        this.second = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AppManagerActivity.PackageSheet sheet = (AppManagerActivity.PackageSheet) first;
                sheet.dismiss();
                break;
            }
            default: {
                // The selection's key and value are packed into a two-element array that indexOf
                // searches, together with the registry's current selectedIndex.
                String[] entries = new String[2];
                ProviderSelection selection = (ProviderSelection) first;
                Dialog2 dialog = (Dialog2) second;
                CloudProviderRegistry registry = selection.registry;
                entries[0] = selection.key;
                entries[1] = selection.value;
                int index = CloudProviderRegistry.indexOf(entries, registry.selectedIndex);
                // When indexOf returns -1, neither the registry nor the listener is touched, but
                // the dialog below still closes.
                if (index != -1) {
                    registry.select(index);
                    ProviderSelection.SelectionListener listener = selection.listener;
                    // The listener is optional; when it is null, only the notification is skipped.
                    if (listener != null) {
                        listener.onProviderSelected(selection.key, selection.value);
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
