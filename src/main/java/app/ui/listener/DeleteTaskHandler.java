/*
 * Dispatches callbacks from several interfaces to one untyped host, casting it per callback, so
 * each method works only when host has the type it expects. It covers confirming deletion of the
 * playing download, raising a cast volume, setting a Kotlin version on a builder, and resuming a
 * pending action in the local video list after an activity result.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import androidx.activity.result.ActivityResultCallback;
import app.cast.core.ResultCallback;
import app.cast.CastController;
import app.dispatch4.CallbackDispatcher;
import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.DeleteConfirmDialog;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.InitRequest;

import one.browser.video.downloader.web.navigation.R;

public final class DeleteTaskHandler implements TitleBar.ButtonClickListener, ActivityResultCallback, Executable, ResultCallback {
    public final Object host;

    public DeleteTaskHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(@Nullable View view) {
        DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) host;
        // Playback stops first; without a current task, no dialog opens.
        playerActivity.stopPlayback();
        final DownloadTaskData curTaskData = playerActivity.getCurrentTaskData();
        if (curTaskData == null) {
            return;
        }
        // The dialog is added by tag in a transaction. A listener for
        // request_key_delete_download_task is then registered against the activity's lifecycle,
        // using a CallbackDispatcher of kind 2 that carries the task captured here.
        DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(playerActivity);
        final FragmentManager fm = playerActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "DeleteDownloadingTaskDialogFragment");
        transaction.commit();
        playerActivity.getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task",
                playerActivity, new CallbackDispatcher(2, playerActivity, curTaskData));

    }

    @Override
    public void onResult(@NonNull Object o) {
        CastController castController = (CastController) host;
        Float value = (Float) o;
        // Raises the volume by 0.07 and caps it at 1.0; e.g. 0.5 gives 0.57 and 0.95 gives 1.0.
        castController.setVolume(Math.min(1.0F, value.floatValue() + 0.07F), null);
    }

    @Override
    public void execute(@NonNull Object o) {
        InitRequest.AndroidPlatformData.Builder builder = (InitRequest.AndroidPlatformData.Builder) this.host;
        // The argument must be a String and becomes the builder's Kotlin version.
        builder.setKotlinVersion((String) o);
    }

    @Override
    public void onActivityResult(Object o) {
        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) host;
        ActivityResult result = (ActivityResult) o;
        // The pending action resumes with the fragment's stored file name and
        // path.
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.presenterDelegate.getPresenter().showNamedValue(fragment.fileName, fragment.filePath);
        } else {
            // Any result other than RESULT_OK, including a cancel, shows the generic error toast.
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
