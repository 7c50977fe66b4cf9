/*
 * Uses one click listener class for three unrelated screens, choosing the action from type and
 * casting target to the class that case needs. Type 0 forwards the click to a title-bar button
 * listener, 1 opens the system Wi-Fi settings from the Wi-Fi security screen, and any other value
 * cancels the create-folder dialog. If target does not match type, the cast throws
 * ClassCastException when the view is clicked.
 */
package app.ui.listener2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;
import app.vault.ui.CreateFolderDialog;

public final class FolderCancelClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FolderCancelClickListener(Object target, int kind) {
        this.type = kind;
        this.target = target;
    }

    /**
     * Always selects the title-bar case; the menu item and kind arguments are not stored.
     */
    public FolderCancelClickListener(TitleBar.ButtonClickListener listener, TitleBar.TitleButton menuItem, int kind) {
        type = 0;
        target = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Logger2 abstractLogger = TitleBar.LOG;
                ((TitleBar.ButtonClickListener) target).onClick(view);
                return;
            case 1:
                WifiSecurityMainActivity paramMainActivity = (WifiSecurityMainActivity) target;
                int defaultIndex = WifiSecurityMainActivity.DEFAULT_INDEX;
                paramMainActivity.getClass();
                paramMainActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            default:
                CreateFolderDialog createFolderDialog = (CreateFolderDialog) target;
                createFolderDialog.getClass();
                // Sent under the create_folder key with cancelled set to true, the same key the
                // confirm path uses, so one result listener can tell a cancel from a chosen name.
                Bundle bundle = new Bundle();
                bundle.putBoolean("cancelled", true);
                FragmentManager fragmentManager = createFolderDialog.getParentFragmentManager();
                String requestKey = "create_folder";
                fragmentManager.setFragmentResult(requestKey, bundle);
                createFolderDialog.dismiss();
        }
    }
}
