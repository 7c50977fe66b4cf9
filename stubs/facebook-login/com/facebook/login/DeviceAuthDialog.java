// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which no reachable registry serves:
// its device-login dialog, with only the cancel-button step under the shortened name Q0 that the
// program's holder app.ui.ClickDispatcher2 calls. Facebook Login never starts, so no dialog is shown
// and the step does nothing. Also, for app.dispatch4.DialogClickListener2, its content dialog
// (dialog), its current request (k), the step that builds its content view (B0, which builds none)
// and the step that starts a login with a request (h1, which does nothing).
// Also Z0, which app.dispatch4.ActionRunnable5 calls; it does nothing.
package com.facebook.login;

public class DeviceAuthDialog {
    public void Q0() {
    }

    public android.app.Dialog dialog;
    public LoginClient.Request k;

    public android.view.View B0(boolean isSmartLogin) {
        return null;
    }

    public void h1(LoginClient.Request request) {
    }

    public void Z0() {
    }
}
