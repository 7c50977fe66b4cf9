/*
 * Gives the tab activity the two lookups a progress dialog host needs: whether a named task in the
 * TaskRegistry is running, and the listener stored for a dialog key.
 */
package app.base.ui;

import app.lifecycle.TaskRegistry;
import app.lifecycle.TaskStatus;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class DialogHostActivity extends BaseTabActivity implements ProgressDialogFragment.ProgressDialogHost {
    public final HashMap progressDialogMap;

    public DialogHostActivity() {
        this.progressDialogMap = new HashMap();
    }

    @Override
    public final boolean isTaskRunning(final String name) {
        // Registry entries are weak references, so a missing name or an already collected task
        // both count as not running.
        final WeakReference weakReference = (WeakReference) TaskRegistry.getInstance().tasks.get(name);
        return weakReference != null && weakReference.get() != null
                && ((TaskStatus) weakReference.get()).isRunning();
    }

    @Override
    public final ProgressDialogFragment.ProgressListener getProgressListener(final String key) {
        // Returns null when no listener has been put under this key.
        return (ProgressDialogFragment.ProgressListener) this.progressDialogMap.get(key);
    }
}
