package app.callback2;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.permission.PermissionRequester;

/**
 * Permission callback that passes the stored download (file name, mime type, url, referrer) to
 * the presenter's showQuad. This happens only when permission is granted; a refusal does nothing.
 */
public final class EventLogCallback
        implements PermissionRequester.PermissionResultCallback {
    public final MainActivity activity;
    public final String category;
    public final String action;
    public final String extra;
    public final String label;
    public final String value;

    public EventLogCallback(MainActivity activity, String category, String action, String extra, String label, String value) {
        this.activity = activity;
        this.category = category;
        this.action = action;
        this.extra = extra;
        this.label = label;
        this.value = value;
    }

    @Override
    public void onPermissionResult(boolean z) {
        final MainActivity owner = activity;
        if (z) {
            owner.presenterDelegate.getPresenter().showQuad(
                    action, extra, category, value);
        }
    }
}
