/*
 * Bundles eight unrelated callback interfaces into one class that holds a target object and an int
 * kind. Each callback method casts the target to the type it needs and forwards the event to it.
 * Only attachCompleter reads kind: kind 3 treats the target as a camera controller, and any other
 * kind treats it as a capture result listener. A dispatcher built for one interface throws
 * ClassCastException if any of its other callbacks is called.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import ads.provider.NativeLoadListener;

import app.lifecycle2.Logger2;
import app.logs.KeyValue;

import camera.CameraController;
import camera.CapturePipeline;

import com.velvotra.core.ActivityTracker;
import com.velvotra.core.AdsManager;
import com.jalnolin.ui.dialogs.ColorPickerDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import handlers.ClickDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

import ads.AdRetryHelper;

import sync.Synchronizer;

import work.Work;

public final class CallbackDispatcher implements BaseFeedbackTypeOptionsList.OptionSelectedListener, ColorPickerDialog.Callback, ActivityTracker.Listener, CallbackToFutureAdapter.Resolver, Synchronizer.Action, AdRetryHelper.RetryCallback, TitleBar.TitleModeChangeListener, Continuation {
    public final int kind;
    public final Object target;

    @Override
    public void onOptionSelected(KeyValue keyValue, int pos) {
        Logger2 logger = OBFeedbackActivity.logger;
        OBFeedbackActivity activity = (OBFeedbackActivity) this.target;
        logger.debug("selected option index: " + pos);

        // Comparing from the literal means a null key takes the else branch. Only this key shows
        // the contact row and gives it a click handler; any other key hides the row and removes
        // the handler.
        if ("Purchase Issue".equals(keyValue.key)) {
            activity.contactContainer.setOnClickListener(new ClickDispatcher(activity, 23));
            activity.contactContainer.setVisibility(View.VISIBLE);
        } else {
            activity.contactContainer.setVisibility(View.GONE);
            activity.contactContainer.setOnClickListener(null);
        }

        // The chosen type stays on the options list, where the submit reads it; the submit button
        // is refreshed last.
        activity.updateSubmitButton();
    }

    /**
     * Passes the activity to each listener held by the target AdsManager, in list order. An empty
     * list returns before any iterator is made.
     */
    public void notifyListeners(Activity activity) {
        ArrayList list = ((AdsManager) this.target).listeners.items;

        if (list.isEmpty()) {
            return;
        }

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ((AdsManager.AdsListener) iterator.next()).onActivityChanged(activity);
        }
    }

    @Override
    public void onTitleModeChanged(TitleBar.TitleMode mode) {
        Logger2 logger = QrCodeListActivity.LOG;
        QrCodeListActivity activity = (QrCodeListActivity) this.target;
        // The selection state is refreshed before the new mode is passed to the fragment for the
        // current tab.
        activity.refreshSelectionState();

        // Tab 1 routes to the history fragment; any other value goes to the favorites fragment.
        if (activity.currentTab == 1) {
            activity.scanHistoryFragment.setEditMode(mode);
        } else {
            activity.favoriteFragment.setEditMode(mode);
        }
    }

    @Override
    public void onRetry() {
        ((NativeLoadListener) this.target).provider.loadAdInternal();
    }

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        // Returns whatever the target Work produces, unchanged.
        return ((Work) this.target).perform();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 3: {
                CameraController controller = (CameraController) this.target;
                String str = "updateSessionConfigAsync";
                // Runs on the controller's executor: the future is completed with null only after
                // update() has returned.
                Runnable task = () -> {
                    controller.update();
                    completer.set(null);
                };
                controller.executor.execute(task);
                // The returned label only describes the future and does not affect its result.
                return str;
            }
            default: {
                ((CapturePipeline.ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            }
        }
    }

    /**
     * Firebase Remote Config's own step after the activated configs are stored (it clears the
     * fetched configs and hands the activated ones to A/B testing and rollouts); the library's
     * public activate() runs it, so this case asks the target for that.
     */
    @Override
    public Object then(Task task) {
        // The finished task passed in is not inspected; the result is the Task returned by
        // activate().
        return ((FirebaseRemoteConfig) this.target).activate();
    }

}
