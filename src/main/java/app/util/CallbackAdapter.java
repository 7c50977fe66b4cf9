/*
 * Lets one object stand in for several unrelated callback interfaces. It holds a single target and
 * casts it inside each method to the type that method needs. ServiceStarter wraps a possibly null
 * StartCallback in it. The other methods act on a selection fragment, a set of media views, a
 * String, a player state or a passcode activity. Calling a method whose cast does not match what
 * target holds throws ClassCastException.
 */
package app.util;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.browser.videolist.MediaSelectFragment;
import androidx.activity.result.ActivityResultCallback;
import app.ui.MediaListAdapter;
import app.prefs.BrowserPrefs;

import com.belnorex.security.PasscodeLockActivity;

import io.bidmachine.BidMachine;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.nativead.view.NativeMediaView;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashSet;

public final class CallbackAdapter implements ServiceStarter.StartCallback, LazyValue,
        ListenerSet.Event<Player.Listener>, Executable, ActivityResultCallback {

    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean result) {
        ServiceStarter.StartCallback callback = (ServiceStarter.StartCallback)target;
        if (null != callback) {
            callback.onResult(result);
        }
    }

    /**
     * Brings the fragment in line with a new selection count. For example, 5 of 5 gives
     * all-selected and AllGroupFirstItem, 3 of 5 gives None, and 0 of 0 also counts as all
     * selected. The select bar is updated only if it is present, but the mode, the count and the
     * download button are refreshed every time.
     */
    public void updateSelection(int count, int totalItems) {
        MediaSelectFragment mediaSelectFragment = (MediaSelectFragment)target;
        boolean isAllSelected = (count == totalItems);
        if (null != mediaSelectFragment.videoSelectBar) {
            mediaSelectFragment.videoSelectBar.updateSelectedCount(count, totalItems);
            mediaSelectFragment.videoSelectBar.setAllCheckBoxStates(count == totalItems);
        }
        mediaSelectFragment.selectionMode = isAllSelected ? MediaListAdapter.SelectionMode.AllGroupFirstItem : MediaListAdapter.SelectionMode.None;
        mediaSelectFragment.selectedVideoCount = count;

        mediaSelectFragment.updateDownloadButtonState();
    }

    @Override
    public void execute(Object nativeMediaView) {
        @SuppressWarnings("unchecked")
        HashSet<NativeMediaView> targetSet = (HashSet<NativeMediaView>)target;
        targetSet.add((NativeMediaView)nativeMediaView);
    }

    @Override
    public Object get() {
        return BidMachine.g((String)target);
    }

    @Override
    public void invoke(Player.Listener listener) {
        SimpleBasePlayer.y((SimpleBasePlayer.State)target, listener);
    }

    @Override
    public void onActivityResult(Object result) {
        PasscodeLockActivity passcodeLockActivity = (PasscodeLockActivity)target;
        ActivityResult activityResult = (ActivityResult)result;
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            BrowserPrefs.checkUnlockFailure(passcodeLockActivity);
            if (null != passcodeLockActivity.lockoutTimer) {
                passcodeLockActivity.setLockoutHint(null);
                passcodeLockActivity.inputView.setEnabled(true);
                passcodeLockActivity.inputView.setAlpha(1.0f);
                passcodeLockActivity.lockoutTimer.cancel();
                passcodeLockActivity.lockoutTimer = null;
            }
            passcodeLockActivity.inputStep = 1;
            passcodeLockActivity.stage = PasscodeLockActivity.Stage.Set;
            passcodeLockActivity.refreshStage();
        }
    }
}
