/*
 * Routes a click by actionId to one of three screens held as an untyped target. Id 0 asks for
 * confirmation before deleting download tasks in the file browser. Id 1 records a scan-now event
 * and closes the history fragment's host activity. Other ids close the weather screen. Each branch
 * casts the target directly, so its runtime type must match the id.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.download.ui.DeleteConfirmDialog;
import app.history.ScanHistoryFragment;
import app.lifecycle2.Logger2;
import app.media.DownloadMediaUtils;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

public final class DeleteDownloadClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DeleteDownloadClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                MultiResultListener callback = new MultiResultListener(activity, 0);
                Logger2 logger2 = DownloadMediaUtils.logger;
                // The dialog and its result listener are set up only when a fragment manager is
                // available; otherwise the click does nothing.
                if (fragmentManager != null) {
                    DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(activity);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(dialog, "DeleteDownloadingTaskDialogFragment");
                    // commit() runs the transaction later, so the listener registered next is
                    // already in place before the dialog is attached.
                    transaction.commit();
                    // Results under request_key_delete_download_task go to MultiResultListener
                    // with id 0, bound to the activity's lifecycle.
                    fragmentManager.setFragmentResultListener("request_key_delete_download_task", activity, callback);
                }
                return;
            }
            case 1: {
                ScanHistoryFragment fragment = (ScanHistoryFragment) target;
                Logger2 logger = ScanHistoryFragment.log;
                EventTracker firebaseAnalytics = EventTracker.getInstance();
                firebaseAnalytics.trackEvent("CLK_ScanNow", null);
                // getActivity() is null while the fragment is detached, and then only the event is
                // recorded.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            default: {
                WeatherMainActivity activity = (WeatherMainActivity) target;
                Logger2 logger = WeatherMainActivity.LOG;
                activity.finish();
                return;
            }
        }
    }
}
