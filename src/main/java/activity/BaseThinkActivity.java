/*
 * Base activity that wraps its context through LocaleUtils and keeps only uiMode and orientation
 * from an override configuration. It registers itself in ActivityRegistry between onCreate and
 * onDestroy. It tracks whether it is paused so work and dialogs can wait for resume through
 * DialogShowDismissDelegate. It also carries a map of named async tasks across configuration
 * changes via the non-configuration instance, dropping tasks that are no longer running each time
 * the map is saved or restored.
 */
package activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.function.Consumer;

import app.util.LocaleUtils;

import app.log2.BaseAsyncTask;

import app.lifecycle2.Logger2;

public abstract class BaseThinkActivity extends AppCompatActivity {
    public static final Logger2 logger = new Logger2("ThinkActivity");
    public Consumer<Boolean> resultCallback;
    public HashMap<String, BaseAsyncTask<?, ?, ?>> asyncTasks = new HashMap<>();
    public boolean isPaused = false;
    public boolean shouldRecreate = false;
    public final ArrayList pendingRunnables = new ArrayList();
    /**
     * Built during field initialisation with this activity as lifecycle owner. Its constructor
     * attaches a DelayedRunnableObserver, so runnables queued here run on each ON_RESUME.
     */
    public final DialogShowDismissDelegate dialogDelegate = new DialogShowDismissDelegate(getSupportFragmentManager(), this, this);
    /**
     * Registering in a field initialiser satisfies the rule that registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new io.bidmachine.media3.exoplayer.analytics.d_2(this, 9));

    public static final class RetainedState {
        public HashMap<String, BaseAsyncTask<?, ?, ?>> tasks;
    }

    public static final class PendingRunnable {
    }

    /**
     * Starts from a full copy of the base context's configuration and then restores only the
     * override's uiMode and orientation. Every other field, such as locale, therefore follows the
     * LocaleUtils-wrapped base context. A null configuration is passed to super unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        if (configuration != null) {
            // Both values are saved first because setTo overwrites every field of configuration.
            int uiMode = configuration.uiMode;
            int orientation = configuration.orientation;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
            configuration.orientation = orientation;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wrapping before super means all resources of this activity resolve through the context
        // returned by LocaleUtils.
        super.attachBaseContext(LocaleUtils.wrapContext(context));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityRegistry.getActivityRegistry().activities.add(this);
        LocaleUtils.applyLocale(this);
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.getActivityRegistry().activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.isPaused = true;
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        // Returns what onRetainCustomNonConfigurationInstance returned in the previous instance.
        // It is null after a fresh launch or after process death, and then the map stays empty.
        RetainedState retainedState = (RetainedState) super.getLastCustomNonConfigurationInstance();
        if (retainedState != null) {
            // Adopts the previous instance's map, then prunes entries whose tasks are no longer
            // running.
            this.asyncTasks = retainedState.tasks;
            cancelFinishedTasks();
            for (String str : this.asyncTasks.keySet()) {
                BaseAsyncTask<?, ?, ?> baseAsyncTask = this.asyncTasks.get(str);
                if (baseAsyncTask != null) {
                    new WeakReference<>(this);
                }
            }
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        // When a recreate is requested, it happens here and the method returns, so pending
        // runnables are not posted in this instance.
        if (this.shouldRecreate) {
            recreate();
            return;
        }
        // Each entry is posted as its own message on a main-thread Handler. The entries run in
        // list order after onResume returns, not inside it.
        ArrayList pendingRunnables = this.pendingRunnables;
        if (pendingRunnables != null) {
            Iterator it = pendingRunnables.iterator();
            while (it.hasNext()) {
                new Handler().post(new io.bidmachine.media3.exoplayer.audio.b_2(13, this, (PendingRunnable) it.next()));
            }
        }
    }

    /**
     * Returns null when there is no map. Otherwise it prunes the map and hands that same map
     * object to the next instance inside a RetainedState.
     */
    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        if (this.asyncTasks == null) {
            return null;
        }
        cancelFinishedTasks();
        RetainedState retainedState = new RetainedState();
        retainedState.tasks = this.asyncTasks;
        return retainedState;
    }

    @Override
    public final void setRequestedOrientation(int orientation) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 26 and 27 setting an orientation on a non-opaque activity throws
        // IllegalStateException. Here it is logged and the call does nothing. On other levels any
        // exception propagates.
        if (sdkInt == 26 || sdkInt == 27) {
            try {
                super.setRequestedOrientation(orientation);
                return;
            } catch (IllegalStateException e) {
                logger.warn("Can not set orientation for non opaque activity in Android 8", e);
                return;
            }
        }
        super.setRequestedOrientation(orientation);
    }

    /**
     * While paused, the runnable is queued with a null tag and runs on the next ON_RESUME. Because
     * the tag is null, dismissDialog can never remove it. When not paused, it runs synchronously
     * on the caller's thread.
     */
    public final void runWhenResumed(Runnable runnable) {
        if (this.isPaused) {
            this.dialogDelegate.delayUntilResume(runnable, null);
        } else {
            runnable.run();
        }
    }

    public final void dismissDialog(String str) {
        this.dialogDelegate.dismissDialogFragmentSafely(str);
    }

    /**
     * Removes entries from the map without cancelling them. Entries are removed when their task
     * status is PENDING or FINISHED. Null values are kept. For example, {a: RUNNING, b: FINISHED,
     * c: PENDING} becomes {a}.
     */
    public final void cancelFinishedTasks() {
        if (this.asyncTasks == null) {
            return;
        }
        // Keys are collected first and removed afterwards, because removing while iterating keySet
        // would throw ConcurrentModificationException.
        ArrayList finishedKeys = new ArrayList();
        for (String str : this.asyncTasks.keySet()) {
            BaseAsyncTask<?, ?, ?> baseAsyncTask = this.asyncTasks.get(str);
            if (baseAsyncTask != null && baseAsyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                finishedKeys.add(str);
            }
        }
        Iterator it = finishedKeys.iterator();
        while (it.hasNext()) {
            this.asyncTasks.remove((String) it.next());
        }
    }

    public final void showDialog(DialogFragment dialogFragment, String str) {
        this.dialogDelegate.showDialogFragmentSafely(dialogFragment, str);
    }
}
