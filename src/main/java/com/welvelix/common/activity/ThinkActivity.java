/*
 * Serves as the shared base activity: it wraps the base context for locale, registers each
 * instance in the global ActivitySet from onCreate to onDestroy, enables edge-to-edge drawing and
 * attaches an insets padding listener to the content root once layout exists. Running async tasks
 * are kept in a name-keyed map that survives configuration changes via RetainedState, pruned to
 * RUNNING entries on both save and restore. The paused flag, set in onPause and cleared in
 * onResume, decides whether runAfterResume runs work now or defers it to dialogManager. Runnables
 * queued with postOnResume are posted to a main-thread Handler each time onResume runs without
 * recreating.
 */
package com.welvelix.common.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.util.InsetsPaddingListener;
import app.util.LocaleUtils;

import androidx.activity.EdgeToEdge;

import androidx.core.view.ViewCompat;

import app.download.ui.ActivityResultDispatcher;

import androidx.activity.result.contract.ActivityResultContracts;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import app.lifecycle2.Logger2;
import app.log2.BaseAsyncTask;

import app.dialog3.ActivitySet;
import app.dialog3.DialogHostDelegate;

public abstract class ThinkActivity extends AppCompatActivity {

    public static final Logger2 LOG = new Logger2("ThinkActivity");

    /**
     * Filled by postOnResume and walked by onResume; each entry is posted separately, so callbacks
     * run in insertion order.
     */
    public final ArrayList<ResumeCallback> pendingCallbacks = new ArrayList<>();

    /**
     * The context exactly as the system passed it, before LocaleUtils wraps it, so subclasses can
     * still reach the unwrapped one.
     */
    public Context attachedContext;

    /**
     * Built while the activity is being constructed, before onCreate; the dialog helpers and
     * runAfterResume delegate to it.
     */
    public final DialogHostDelegate dialogManager = new DialogHostDelegate(getSupportFragmentManager(), this, this);

    /**
     * Replaced wholesale in onRestoreInstanceState by the retained map, so it holds the same task
     * objects across configuration changes.
     */
    public HashMap<String, BaseAsyncTask<?, ?, ?>> tasks = new HashMap<>();
    public boolean paused = false;

    /**
     * When true, the next onResume recreates the activity instead of posting pending callbacks; a
     * recreated instance starts with an empty callback list.
     */
    public boolean recreateOnResume = false;

    /**
     * Registered as a field initializer because androidx only accepts registerForActivityResult
     * before the activity reaches STARTED; it requests a single runtime permission.
     */
    public final ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ActivityResultDispatcher(this, 1));

    public Consumer<Boolean> booleanResultConsumer;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode and orientation are kept from the requested override; every other field is
        // reset from the base context's current resources, so an override forcing night mode does
        // not replace other settings such as the locale. A null override goes to super unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            int orientation = overrideConfiguration.orientation;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
            overrideConfiguration.orientation = orientation;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context base) {
        attachedContext = base;
        // Super receives the locale-wrapped context, so every resource lookup made by this
        // activity goes through it.
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySet.getInstance().items.add(this);
        LocaleUtils.applyLocale(this);
        EdgeToEdge.enable(this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, pairing the add in onCreate so the set stops referring
        // to this instance.
        ActivitySet.getInstance().items.remove(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Defaults to 13 from getContentRootFlags and is passed to InsetsPaddingListener together
        // with 519; a subclass returning 0 skips inset handling entirely.
        int layoutResID = getContentRootFlags();
        if (layoutResID != 0) {
            View root = getContentRootView();
            // A subclass overriding getContentRootView may return null; that case is logged with
            // the class name and no listener is installed.
            if (root == null) {
                LOG.error("getContentView() return null, class: " + getClass().getSimpleName(), null);
                return;
            }

            if (layoutResID != 0) {
                ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(519, layoutResID));
            }
        }
    }

    public int getContentRootFlags() {
        return 13;
    }

    @Nullable
    public View getContentRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Null when nothing was retained, for example after the process was restarted; the task
        // map then stays the empty one built at construction.
        RetainedState retainedState = (RetainedState) super.getLastCustomNonConfigurationInstance();
        if (retainedState != null) {
            tasks = retainedState.tasks;

            // Drops tasks that stopped running while the old instance was being torn down.
            removeFinishedTasks();

            for (String taskName : tasks.keySet()) {
                BaseAsyncTask<?, ?, ?> task = tasks.get(taskName);
                if (task != null) {
                    WeakReference<ThinkActivity> weakReference = new WeakReference<ThinkActivity>(this);
                }
            }
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (this.recreateOnResume) {
            recreate();
        } else {
            if (pendingCallbacks != null) {
                for (ResumeCallback callback : pendingCallbacks) {
                    // A Handler created here binds to the main looper that delivers lifecycle
                    // calls, so each callback runs after onResume has returned rather than inside
                    // it.
                    Handler handler = new Handler();
                    handler.post(new f_2(1, this, callback));
                }
            }
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Pruning happens before handing the map over, so the next instance receives the same map
        // object holding only RUNNING tasks.
        if (tasks == null) {
            return null;
        }

        removeFinishedTasks();

        RetainedState retainedState = new RetainedState();
        retainedState.tasks = tasks;

        return retainedState;
    }

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 can not set requested orientation for non fullscreen activity
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O ||
                android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) {
            try {
                super.setRequestedOrientation(requestedOrientation);
            } catch (IllegalStateException e) {
                LOG.warn("Can not set orientation for non opaque activity in Android 8", e);
            }
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public final void removeFinishedTasks() {
        if (tasks != null) {
            // Collects entries whose status is not RUNNING (PENDING or FINISHED) and removes them
            // in a second loop, because removing during keySet iteration throws
            // ConcurrentModificationException. Entries mapped to null are kept.
            ArrayList<String> unFinishedTasks = new ArrayList<>();

            for (String taskName : tasks.keySet()) {
                BaseAsyncTask<?, ?, ?> task = tasks.get(taskName);
                if (task != null) {
                    if (task.getStatus() != AsyncTask.Status.RUNNING) {
                        unFinishedTasks.add(taskName);
                    }
                }
            }

            for (String taskName : unFinishedTasks) {
                tasks.remove(taskName);
            }
        }
    }

    public final void runAfterResume(Runnable runnable) {
        // While paused the runnable is handed to dialogManager; otherwise it runs synchronously on
        // the caller's thread before this method returns.
        if (this.paused) {
            this.dialogManager.addDelayedRunnable(runnable, null);
            return;
        }
        runnable.run();
    }

    public final void showDialogFragment(DialogFragment dialogFragment, String tag) {
        this.dialogManager.showDialogSafely(dialogFragment, tag);
    }

    public final void dismissDialogByTag(String tag) {
        this.dialogManager.dismissDialogSafely(tag);
    }

    /** Queues the runnable to run (posted) after the next onResume, once. */
    public final void postOnResume(Runnable runnable) {
        ResumeCallback callback = new ResumeCallback();
        callback.runnable = runnable;
        pendingCallbacks.add(callback);
    }

    public static final class ResumeCallback {
        public Runnable runnable;
    }

    /**
     * Carrier for the task map between onRetainCustomNonConfigurationInstance and
     * onRestoreInstanceState.
     */
    public static final class RetainedState  {
        public HashMap<String, BaseAsyncTask<?, ?, ?>> tasks;
    }

}
