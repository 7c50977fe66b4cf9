/*
 * One click listener serving three screens, chosen by kind: 0 closes FindByPicActivity, 1 handles
 * the allow button of PermissionRequestDialog, and any other value opens the file type filter for
 * FolderViewerActivity. The target is cast to the type its kind expects, so a mismatched pair
 * throws ClassCastException on click.
 */
package app.qrcode.callbacks;

import android.view.View;

import app.analytics.EventTracker;
import app.scan.ui.PermissionRequestDialog;
import app.vault.ui.FileTypeFilterDialog;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.belnorex.activities.FolderViewerActivity;
import app.vault.category.FileCategory;

public final class ItemListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                FindByPicActivity a = (FindByPicActivity) target;
                a.finish();
                break;
            }
            case 1: {
                PermissionRequestDialog dialog = (PermissionRequestDialog) target;
                // Without a permission listener the dialog is only dismissed: no event is tracked
                // and no camera permission is requested.
                if (dialog.permissionListener != null) {
                    EventTracker.getInstance().trackEvent("CLK_Allow_GrantPermission_Explanation", null);
                    dialog.permissionListener.host.permissionController.requestPermissions(
                            new String[]{"android.permission.CAMERA"},
                            new io.bidmachine.media3.exoplayer.o0_2(dialog.permissionListener), false, true);
                }
                // Dismissed with state loss allowed, so the click still closes the dialog after
                // the host has saved its state.
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                FolderViewerActivity a = (FolderViewerActivity) target;
                // The dialog gets six counts, one per category from All to Others, each read from
                // the activity at click time.
                FileTypeFilterDialog dialog = FileTypeFilterDialog.newInstance(a.getFileCountForFilter(FileCategory.All),
                        a.getFileCountForFilter(FileCategory.Video),
                        a.getFileCountForFilter(FileCategory.Image),
                        a.getFileCountForFilter(FileCategory.Audio),
                        a.getFileCountForFilter(FileCategory.Document),
                        a.getFileCountForFilter(FileCategory.Others));

                dialog.showDialog(a, "FilterTypeDialogFragment");
                break;
            }
        }
    }
}
