/*
 * Dispatches three callbacks to one untyped host, casting it per callback. It opens a details
 * dialog for the playing download, forwards a U_2.b_2 value to a U_2.d_2 listener's
 * onLoadFromRemoteFailed, and routes the choice returned by a fragment in the acceleration
 * reminder screen. That last path can enable download acceleration, ask the user to set the app as
 * default browser, or show a rewarded ad.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import androidx.activity.result.ActivityResultLauncher;
import app.dialog.DownloadDetailDialog;
import app.download.tasks.DownloadManager2;
import app.feature.accelerate.AccelerateManager;
import app.feature.accelerate.AccelerateRemindCallback;
import app.dialog.listener.AppUtils;
import app.lifecycle2.MainThreadHandler;
import app.media2.UiUtils;

import ads.mediation.AdManager;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.activity.SetAsDefaultActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.Executable;
import io.bidmachine.U_2;

import one.browser.video.downloader.web.navigation.R;

public final class DetailsTaskHandler implements TitleBar.ButtonClickListener, Executable, FragmentResultListener {
    public final Object host;

    public DetailsTaskHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(@Nullable View view) {
        DownloadTaskVideoPlayerActivity VideoPlayerActivity = (DownloadTaskVideoPlayerActivity) host;
        // Playback is stopped even when the dialog ends up not being shown.
        VideoPlayerActivity.stopPlayback();
        DownloadTaskData taskData = VideoPlayerActivity.getCurrentTaskData();
        if (taskData == null) {
            return;
        }
        // The dialog opens only while the activity is STARTED or RESUMED; in any other state, the
        // click ends after stopping playback.
        if (VideoPlayerActivity.getLifecycle().getCurrentState() != Lifecycle.State.STARTED) {
            if (VideoPlayerActivity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
        }
        DownloadDetailDialog dialog = DownloadDetailDialog.newInstance(taskData);
        final FragmentManager fm = VideoPlayerActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "FileDetailsDialogFragment");
        transaction.commit();

    }

    @Override
    public void execute(@NonNull Object o) {
        U_2.d_2 loadListener = (U_2.d_2) host;
        U_2.b_2 loadResult = (U_2.b_2) o;
        // The result object is handed unchanged to onLoadFromRemoteFailed.
        loadListener.onLoadFromRemoteFailed(loadResult);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        AccelerateRemindActivity activity = (AccelerateRemindActivity) host;
        int defaultFlag = AccelerateRemindActivity.DEFAULT_FLAG;
        // Only the request_result key is handled; other keys are ignored and the activity stays
        // open.
        if (str.equals("request_result")) {
            String string = bundle.getString("bundle_result");
            // A missing bundle_result closes the activity, as does any value other than
            // bundle_upgrade or bundle_free_accelerate.
            if (string == null) {
                activity.finish();
            } else if (string.equals("bundle_upgrade")) {
                activity.startActivity(new Intent(activity, AppLicenseUpgradeActivity.class));
                activity.finish();
            } else if (string.equals("bundle_free_accelerate")) {
                // With the default-browser benefit on, acceleration is enabled at once if the app
                // is already the default browser. Otherwise SetAsDefaultActivity is launched with
                // source accelerate through resultLauncher. With the benefit off, a ready rewarded
                // ad is shown, or else loadAndShowRewardedAd is called.
                if (AppUtils.isDefaultBrowserBenefitEnabled()) {
                    if (UiUtils.isSelfDefaultBrowser(activity)) {
                        AccelerateManager accelerateManager = AccelerateManager.getInstance();
                        accelerateManager.getClass();
                        // Acceleration is enabled through DownloadManager2; then the long toast
                        // shows and the activity closes.
                        DownloadManager2.getInstance(MainThreadHandler.instance).setAccelerateEnabled(true);
                        Toast.makeText(activity, activity.getString(R.string.toast_acceleration_enabled), Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else {
                        ActivityResultLauncher<Intent> launcher = activity.resultLauncher;
                        Intent intent = new Intent(activity, SetAsDefaultActivity.class);
                        launcher.launch(intent.putExtra("source", "accelerate"));
                    }
                } else if (AdManager.getInstance().isRewardedAdReady()) {
                    AdManager.getInstance().showRewardedAd(activity, "R_Accelerate", new AccelerateRemindCallback(activity));
                } else {
                    activity.loadAndShowRewardedAd();
                }
            } else {
                activity.finish();
            }
        }
    }
}
