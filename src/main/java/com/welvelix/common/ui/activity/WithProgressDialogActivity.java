/*
 * Lets progress dialog fragments look up their listener by dialog tag, and ask whether a tagged
 * task is still running by checking the shared task registry.
 */
package com.welvelix.common.ui.activity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.lifecycle.TaskRegistry;
import app.lifecycle.TaskStatus;

public abstract class WithProgressDialogActivity extends BaseActivity implements ProgressDialogFragment.ProgressDialogHost {
    /**
     * Maps a dialog tag to the listener of its progress dialog. A tag that is not present gives
     * null.
     */
    public final HashMap progressDialogMap = new HashMap();

    @Override
    public final ProgressDialogFragment.ProgressListener getProgressListener(String dialogTag) {
        return (ProgressDialogFragment.ProgressListener) progressDialogMap.get(dialogTag);
    }

    @Override
    public final boolean isTaskRunning(String tag) {
        // The registry holds tasks through weak references. A tag that was never registered and a
        // task that has been garbage-collected both report false.
        Reference reference = (WeakReference) TaskRegistry.getInstance().tasks.get(tag);
        return reference != null && reference.get() != null ? ((TaskStatus) reference.get()).isRunning() : false;
    }


}
