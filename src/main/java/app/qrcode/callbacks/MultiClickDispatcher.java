/*
 * One click listener shared by three screens. type picks the action and the class that target is
 * cast to: 0 exits FindByPicActivity, 1 logs CLK_CloseHelp_Scan_button and dismisses
 * HelpDialogFragment, and any other value finishes FolderViewerActivity.
 */
package app.qrcode.callbacks;

import android.view.View;

import app.analytics.EventTracker;
import app.dialog.click.HelpDialogFragment;

import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.belnorex.activities.FolderViewerActivity;

public final class MultiClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * Nothing checks target against type here. A mismatch throws ClassCastException only when a
     * click arrives.
     */
    public MultiClickDispatcher(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((FindByPicActivity) target).onExit();
                break;
            case 1: {
                HelpDialogFragment helpDialog = (HelpDialogFragment) target;
                EventTracker.getInstance().trackEvent("CLK_CloseHelp_Scan_button", null);
                helpDialog.dismissAllowingStateLoss();
                break;
            }
            default:
                ((FolderViewerActivity) target).finish();
                break;
        }
    }
}
