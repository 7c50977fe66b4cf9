/*
 * One listener class serves several unrelated callbacks, and each casts the shared target to the
 * type it expects. A PushManager target receives the token task's completion and starts its topic
 * refresh. Activity targets receive fragment results, shortcut lookups and a finished code image.
 * The rest hand off to library helpers. The callback that runs decides the target's type.
 */
package app.push;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.A;
import com.ironsource.C;
import com.ironsource.G;
import com.ironsource.M2;
import com.ironsource.z_2;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ShareFileCallback;

import app.util.TaskUtils;

import app.data.tasks.SaveBitmapTask;

import shortcutmodel.ShortcutItem;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.g1_2;
import io.bidmachine.media3.exoplayer.l0_2;

import one.browser.video.downloader.web.navigation.R;

public final class TopicSyncCallback implements OnCompleteListener,
        FragmentResultListener,
        C,
        ListenerSet.Event,
        ScanResultActivity.BitmapCallback {

    public final Object target;

    /**
     * The fragment is not kept; the parent activity becomes the target, which onBitmapReady later
     * casts.
     */
    public TopicSyncCallback(ScanResultActivity.ShareDialogFragment fragment, ScanResultActivity parent) {
        this.target = parent;
    }

    public TopicSyncCallback(Object target) {
        this.target = target;
    }

    @Override
    public z_2 a(A adMetaData, G error) {
        return M2.m((M2) target, adMetaData, error);
    }

    public void handleShortcutResult(ShortcutItem actionInfo) {
        SearchShortcutActivity activity = (SearchShortcutActivity) target;
        // An item that is already saved shows a toast and is not added again; otherwise the
        // presenter reached through the activity's delegate adds it.
        if (actionInfo.saved) {
            Toast.makeText(activity,
                    activity.getString(R.string.shortcut_already_exists),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.presenterDelegate.getPresenter().addShortcut(actionInfo);
    }

    /**
     * Passes the result bundle to the file browser activity whatever the request key.
     */
    @Override
    public void onFragmentResult(String requestCode, Bundle bundle) {
        ((FileBrowserActivity) target)
                .handleEditEvent(bundle);
    }

    @Override
    public void invoke(Object listener) {
        l0_2.r((g1_2) target,
                (Player.Listener) listener);
    }

    /**
     * The token Task's completion arrives here and starts PushManager's full topic refresh.
     */
    @Override
    public void onComplete(Task task) {
        ((PushManager) target)
                .onFetchRemoteValuesComplete(task);
    }

    @Override
    public void onBitmapReady(boolean isSuccess) {
        ScanResultActivity activity = (ScanResultActivity) target;
        // If the image could not be prepared, the failure is logged and nothing is saved or
        // shared.
        if (!isSuccess) {
            ScanResultActivity.LOG.error("Fail to prepare code image", null);
            return;
        }
        SaveBitmapTask saveTask = new SaveBitmapTask(activity, activity.qrBitmap);
        // The callback is attached before the task is started, so it is in place when the task
        // reports back.
        saveTask.fileCallback = new ShareFileCallback(activity);
        TaskUtils.executeParallel(saveTask, new Void[0]);
    }
}
