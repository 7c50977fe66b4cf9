package io.bidmachine;

import android.os.Bundle;
import android.view.View;

import com.belnorex.activities.FolderViewerActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.util.DisplayModes;
import app.vault.ui.DisplayModeDialog;

/**
 * Holder of the program's own code, built as {@code new TitleActionHandler(activity, kind)}. Kind 2:
 * FolderViewerActivity's display mode button opens the display mode dialog on the current mode;
 * the pick comes back through the activity's onDisplayModeChanged.
 */
public final class TitleActionHandler implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public TitleActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FolderViewerActivity activity = (FolderViewerActivity) target;
        DisplayModeDialog dialog = new DisplayModeDialog();
        Bundle args = new Bundle();
        args.putInt("display_mode_value", DisplayModes.toStoredValue(activity.displayMode));
        dialog.setArguments(args);
        activity.showDialogFragment(dialog, "DisplayModeDialogFragment");
    }
}
