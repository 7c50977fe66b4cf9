/*
 * Handles dialog clicks either for deleting a backup APK or, for any other kind, for passing a
 * track-selection choice to TrackSelectionDialogBuilder.b along with the dialog and the clicked
 * index.
 */
package app.ui.listener;

import android.content.DialogInterface;

import analytics.Analytics;
import app.log2.BackgroundExecutor;
import app.dispatch.DispatchRunnable;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // 0 = delete a backup APK, otherwise track selection
    public final int kind;
    public final Object target;
    public final Object data;

    public DialogClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        switch (kind) {
            case 0: {
                Analytics.getInstance().trackEvent("CLK_AM_BackupManager_Delete_APK", null);
                // data is the String handed to DispatchRunnable kind 9 along with the presenter;
                // the click handler only queues it and returns at once.
                AppBackupManagerActivity host = (AppBackupManagerActivity) target;
                AppBackupManagerPresenter presenter = host.presenterHolder.get();
                // the presenter work runs on the background executor
                BackgroundExecutor.EXECUTOR.execute(new DispatchRunnable(9, presenter, (String) data));
                break;
            }
            default:
                TrackSelectionDialogBuilder.b((TrackSelectionDialogBuilder) target, (TrackSelectionView) data, di, which);
                break;
        }
    }
}
