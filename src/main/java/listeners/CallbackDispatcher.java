package listeners;

import android.app.Activity;
import android.util.Log;

import abt.AbTesting;
import abt.AbTestingException;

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
import com.google.android.gms.tasks.Tasks;
import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;
import com.welvelix.scanner.qrcode.main.ui.activity.QrCodeListActivity;

import config.RemoteConfig;
import config.RemoteConfigException;

import configcache.ConfigCache;
import configcache.ConfigStorage;

import flags.FlagsResult;
import flags.ResultConsumer;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import handlers.ClickDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import retry.RetryHelper;

import rollouts.RolloutsHandler;

import runnables.ConsumerRunnable;

import sync.Synchronizer;

import work.Work;

/**
 * One class serves many callback roles. Only onConfigure checks kind; every other method casts
 * target directly, so target must be of the type that method expects.
 */
public final class CallbackDispatcher implements BaseFeedbackTypeOptionsList.OptionSelectedListener, ColorPickerDialog.Callback, ActivityTracker.Listener, CallbackToFutureAdapter.Resolver, Synchronizer.Action, RetryHelper.RetryCallback, TitleBar.TitleModeChangeListener, Continuation {
    public final int kind;
    public final Object target;

    @Override
    public void onOptionSelected(KeyValue keyValue, int pos) {
        Logger2 logger = OBFeedbackActivity.logger;
        OBFeedbackActivity activity = (OBFeedbackActivity) this.target;
        logger.debug("selected option index: " + pos);

        // Only the "Purchase Issue" type shows the contact row. Other types hide it (8 is
        // View.GONE) and clear its click listener.
        if ("Purchase Issue".equals(keyValue.key)) {
            activity.contactContainer.setOnClickListener(new ClickDispatcher(activity, 23));
            activity.contactContainer.setVisibility(0);
        } else {
            activity.contactContainer.setVisibility(8);
            activity.contactContainer.setOnClickListener(null);
        }

        // The chosen type stays on the options list, where the submit reads it; the submit button
        // is refreshed last.
        activity.updateSubmitButton();
    }

    public void notifyListeners(Activity activity) {
        ArrayList list = ((AdsManager) this.target).activityCallbacks.items;

        // An empty callback list returns without building an iterator.
        if (list.isEmpty()) {
            return;
        }

        Iterator iterator = list.iterator();

        // Callbacks run in list order. Adding or removing one during this loop makes the ArrayList
        // iterator throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            ((AdsManager.ActivityCallback) iterator.next()).onActivityChanged(activity);
        }
    }

    @Override
    public void onTitleBarAction(TitleBar.TitleMode mode) {
        Logger2 logger = QrCodeListActivity.logger;
        QrCodeListActivity activity = (QrCodeListActivity) this.target;
        // Title state is refreshed before the mode is forwarded to a fragment.
        activity.updateTitleState();

        // Tab 1 routes to the history fragment; any other value goes to the QR code fragment.
        if (activity.selectedTab == 1) {
            activity.historyFragment.onTitleModeChanged(mode);
        } else {
            activity.qrCodeFragment.onTitleModeChanged(mode);
        }
    }

    @Override
    public void onRetry() {
        ((NativeLoadListener) this.target).provider.reload();
    }

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        return ((Work) this.target).perform();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 3 queues the session update on the controller's executor. Any other kind keeps the
        // completer for a later 3A result. The returned string only labels the future.
        switch (this.kind) {
            case 3: {
                CameraController controller = (CameraController) this.target;
                String str = "updateSessionConfigAsync";
                io.bidmachine.media3.exoplayer.audio.c_2 task = new io.bidmachine.media3.exoplayer.audio.c_2(9, controller, completer);
                controller.executor.execute(task);
                return str;
            }
            default: {
                ((CapturePipeline.ResultWaiter) this.target).completer = completer;
                return "waitFor3AResult";
            }
        }
    }

    @Override
    public Object then(Task task) {
        boolean b;
        RemoteConfig config = (RemoteConfig) this.target;
        // A failed task returns false and leaves the cache and stored file untouched.
        if (task.isSuccessful()) {
            // Activation succeeded: reset the cache and remove its stored file
            ConfigCache cache = config.activatedConfigs;
            // Each lock covers only its own object; the cache and storage are never held together.
            synchronized (cache) {
                cache.cachedTask = Tasks.forResult(null);
            }

            ConfigStorage storage = cache.storage;

            synchronized (storage) {
                storage.context.deleteFile(storage.key);
            }

            // A null result is only logged, and the method still returns true.
            com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            if (result != null) {
                JSONArray experiments = result.d;
                AbTesting abTesting = config.abTesting;
                if (abTesting != null) {
                    // A parse or update failure here is logged and does not stop rollouts from
                    // being published.
                    try {
                        abTesting.updateExperiments(RemoteConfig.toExperimentMaps(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbTestingException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }

                RolloutsHandler handler = config.rolloutsHandler;
                try {
                    FlagsResult state = handler.mapper.map(result);
                    for (ResultConsumer consumer : handler.subscribers) {
                        // Each subscriber gets its own runnable on the handler's executor rather
                        // than being called inline.
                        handler.executor.execute(new ConsumerRunnable(2, consumer, state));
                    }
                } catch (RemoteConfigException e) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e);
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }

            b = true;
        } else {
            b = false;
        }

        return b;
    }

}
