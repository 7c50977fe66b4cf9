/*
 * Holds the state for an activity-result request. The host activity is set once in the
 * constructor; the launcher, the RuntimePermissionHelper and the result and cancel Runnables are
 * public fields that callers assign directly.
 */
package app.browser.util;

import permission2.RuntimePermissionHelper;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class ActivityResultHelper {

    public final FragmentActivity host;
    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;
    public RuntimePermissionHelper callback;

    public Runnable onResult;
    public Runnable onCancel;

    public ActivityResultHelper(FragmentActivity host) {
        this.host = host;
    }
}
