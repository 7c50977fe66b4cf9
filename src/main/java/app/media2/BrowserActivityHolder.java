/*
 * Bundles the browser activity with slots for a delayed runnable, a permission requester, an
 * activity-result launcher and a task runnable. Only the activity is fixed at construction; the
 * other slots stay null until other code assigns them.
 */
package app.media2;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;

import app.callback.DelayedRunnable;
import app.permission.PermissionRequester;
import app.callback.TaskRunnable;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

public final class BrowserActivityHolder {

    public final OBBaseActivity activity;
    public DelayedRunnable configHolder;
    public PermissionRequester adHelper;
    public ActivityResultLauncher<Intent> intentLauncher;
    public TaskRunnable promptListener;

    public BrowserActivityHolder(OBBaseActivity activity) {
        this.activity = activity;
    }

}
