/*
 * Dispatches three clicks by actionId. Id 0 opens the batch "more" bottom menu for the file
 * browser's current selection. Id 1 sets the local video tab's sort type to 0. Other ids close the
 * product scan result screen. The target is cast to the type each branch needs, so the id and the
 * target must match.
 */
package app.callback;

import android.view.View;

import app.dialog2.MoreBatchBottomMenuFragment;
import app.download.ui.LocalVideoTabsFragment;
import app.lifecycle2.Logger2;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import java.util.ArrayList;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public MoreMenuClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                Object logger2 = MoreBatchBottomMenuFragment.LOG;
                ArrayList selectedFiles = activity.getSelectedFilePaths();
                // The selected paths are assigned to the menu's field after construction and
                // before it is shown, not passed through fragment arguments.
                MoreBatchBottomMenuFragment dialogFragment = new MoreBatchBottomMenuFragment(0);
                dialogFragment.selectedFiles = selectedFiles;
                activity.showDialogFragment(dialogFragment, "MoreBatchBottomMenuFragment");
                return;
            }
            case 1: {
                ((LocalVideoTabsFragment) target).setSortType(0);
                return;
            }
            default: {
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                Logger2 logger = ScanResultProductActivity.LOG;
                activity.finish();
                return;
            }
        }
    }
}
