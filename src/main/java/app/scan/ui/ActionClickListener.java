/*
 * Serves three click behaviours from one listener, chosen by the int given at construction, and
 * casts target to the type that behaviour needs. Type 0 logs CLK_CloseTryNow and dismisses a
 * TryNowDialog, and type 1 dismisses a PlaySpeedPopupView. Any other type treats target as a
 * VTImageViewerActivity: it passes the current item's path to the presenter's showError, then
 * grants a temporary unlock.
 */
package app.scan.ui;

import android.view.View;

import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.security.LockController;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import views.contract.FileListView;
import views.contract.RenameView;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must match type, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                TryNowDialog dialog = (TryNowDialog)this.target;
                EventTracker.getInstance().trackEvent("CLK_CloseTryNow", null);
                dialog.dismiss();
                return;
            }
            case 1: {
                PlaySpeedPopupView popupView = (PlaySpeedPopupView)this.target;
                Logger2 log = PlaySpeedPopupView.LOG;
                popupView.dismiss();
                return;
            }
        }
        VTImageViewerActivity activity = (VTImageViewerActivity)this.target;
        // With no adapter there is no current item, so the click does nothing.
        if (activity.adapter == null) return;
        FileListView fileListView = (RenameView)activity.getPresenter();
        fileListView.showError(activity.adapter.items.get(activity.currentPosition).path);
        LockController.getInstance();
        LockController.grantTempUnlock(activity);
    }
}
