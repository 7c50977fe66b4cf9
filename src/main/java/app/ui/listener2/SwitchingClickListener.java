/*
 * Uses one click listener for three screens, chosen by type. Type 0 forwards to a title-bar button
 * listener, 1 opens the system Wi-Fi settings, and any other value confirms the create-folder
 * dialog. On confirm, an empty name posts EmptyNameShakeRunnable to the main thread and keeps the
 * dialog open. Otherwise the cleaned name is sent as the create_folder fragment result and the
 * dialog closes.
 */
package app.ui.listener2;

import app.async.BundleBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.EmptyNameShakeRunnable;
import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.file2.FileUtils;
import app.vault.ui.CreateFolderDialog;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchingClickListener(Object target, int kind) {
        this.type = kind;
        this.target = target;
    }

    /**
     * Always routes to the title-bar case; the menu item and kind are not kept.
     */
    public SwitchingClickListener(TitleBar.ButtonClickListener listener, TitleBar.TitleButton menuItem, int kind) {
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
                // Trimming first means a name made only of spaces counts as empty.
                String str = createFolderDialog.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    MainThreadHandler.post(new EmptyNameShakeRunnable(createFolderDialog, 3));
                } else {
                    str = FileUtils.stripIllegalChars(str);
                    // Uses the same request key as the cancel path but carries folder_name instead
                    // of cancelled, so one result listener handles both outcomes.
                    Bundle bundle = BundleBuilder.of("folder_name", str);
                    createFolderDialog.getParentFragmentManager().setFragmentResult("create_folder", bundle);
                    createFolderDialog.dismiss();
                }
        }
    }
}
