/*
 * Permission callback that, once access is granted, asks the main activity's presenter to show a
 * message detail built from the strings captured at construction; on denial it shows nothing.
 */
package app.ui.listener3;

import app.download.view.MessageView;
import permission2.RuntimePermissionHelper;

import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class ConfirmActionCallback implements RuntimePermissionHelper.PermissionResultCallback {

    public final MainActivity activity;
    public final String serverFileName;
    public final String title;
    public final String content;
    public final String extra;

    public ConfirmActionCallback(MainActivity mainActivity, String serverFileName, String str2, String str3, String str4, String str5) {
        this.activity = mainActivity;
        this.serverFileName = serverFileName;
        this.title = str2;
        this.content = str4;
        this.extra = str5;
    }

    /**
     * The presenter is fetched when the result arrives and cast to MessageView, so it must
     * implement that interface at that moment.
     */
    @Override // permission2.RuntimePermissionHelper.PermissionResultCallback
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            ((MessageView) this.activity.presenterDelegate.getPresenter()).showMessageDetail(this.serverFileName, this.title, this.content, this.extra);
        } else {
            this.activity.getClass();
        }
    }
}
