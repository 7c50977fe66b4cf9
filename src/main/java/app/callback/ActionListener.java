/*
 * A single callback whose behaviour is chosen by an integer type; it casts its stored target to
 * whatever class that case expects. As a title-bar button listener, type 0 opens a sort dialog on
 * the all-videos screen, and any other type opens a display-mode dialog on the download manager.
 * As an activity-result callback, it ignores the type and always treats the target as a
 * downloading-list fragment. The type and target are fixed at construction, so a mismatched pair
 * only shows up as a ClassCastException when the callback fires.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.welvelix.common.ui.view.TitleBar;

import androidx.activity.result.ActivityResultCallback;
import app.dialog2.DisplayModeDialog;
import app.dialog2.SortDialog;
import app.download.ui.DownloadingListFragment;
import app.lifecycle2.Logger2;
import app.qr.history.ScanActionAdapter;
import app.util.DisplayModes;

public final class ActionListener implements TitleBar.ButtonClickListener, ActivityResultCallback, ScanActionAdapter.ActionListener {
    /**
     * Selects the branch in onClick; onActivityResult does not read it.
     */
    public final int type;
    public final Object target;

    public ActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onClick(View v) {
        // Type 0 expects an AllVideosInDeviceActivity target; every other value falls to the
        // default branch and expects a DownloadManagerActivity.
        switch (this.type) {
            case 0:
                AllVideosInDeviceActivity allVideosInDeviceActivity = (AllVideosInDeviceActivity) this.target;
                // The activity's current sortType is passed in so the dialog can show it as the
                // starting choice.
                allVideosInDeviceActivity.showDialogFragment(SortDialog.newInstance(allVideosInDeviceActivity.sortType), "SortFragment");
                break;
            default:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) this.target;
                // DisplayModes converts the current display mode to an ordinal before the dialog
                // receives it.
                downloadManagerActivity.showDialogFragment(DisplayModeDialog.newInstance(DisplayModes.toOrdinal(downloadManagerActivity.displayMode)), "DisplayModeDialogFragment");
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Logger2 logger = DownloadingListFragment.logger;
        downloadingListFragment.getClass();
        // The guide page is opened only when the result is RESULT_OK and the host activity is a
        // DownloadManagerActivity; a cancelled result or any other host does nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK && (downloadingListFragment.getActivity() instanceof DownloadManagerActivity)) {
            ((DownloadManagerActivity) downloadingListFragment.getActivity()).finishWithUrl("file:///android_asset/guide/index.html");
        }
    }
}
