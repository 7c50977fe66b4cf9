/*
 * Maps a dialog button click to one of four actions by kind: proceeding past an SSL error, opening
 * the backup manager, clearing URL-edit history, or leaving a speed test. The dialog and which
 * arguments are never read, and target is cast to a different type in each branch.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.SslErrorHandler;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.belrovio.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

import analytics.Analytics;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

import java.util.HashMap;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 2:
                // the user chose to continue despite the certificate error
                ((SslErrorHandler) this.target).proceed();
                return;
            case 0: {
                // Tracks the click with an empty parameter map, then starts
                // AppBackupManagerActivity from the dialog's context.
                AppManagerActivity.BackupResultDialog dialog1 = (AppManagerActivity.BackupResultDialog) this.target;
                HashMap map = new HashMap();
                Analytics.getInstance().trackEvent("CLK_AM_BackupManager", map);
                Intent intent = new Intent(dialog1.getContext(), AppBackupManagerActivity.class);
                dialog1.startActivity(intent);

                return;
            }
            case 1: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) ((WebBrowserEditUrlActivity.ClearHistoryDialog) this.target).getActivity();
                // A dialog without an activity does nothing. Otherwise the click is tracked and
                // the presenter's hideLoading is called.
                if (activity != null) {
                    Analytics.getInstance().trackEvent("click_clear_all_in_edit_url", null);
                    ((WebBrowserEditUrlPresenter) activity.presenterDelegate.getPresenter()).hideLoading();
                }

                return;
            }
            default: {
                PrepareNetworkSpeedTestActivity.CancelTestDialogFragment dialogFragment = (PrepareNetworkSpeedTestActivity.CancelTestDialogFragment) this.target;
                PrepareNetworkSpeedTestActivity speedTestActivity = (PrepareNetworkSpeedTestActivity) dialogFragment.getActivity();
                if (speedTestActivity != null) {
                    // The dialog is dismissed through the activity first; the activity is then
                    // finished to leave the test screen.
                    dialogFragment.dismissSafely(speedTestActivity);
                    speedTestActivity.finish();
                }

                return;
            }
        }
    }
}
