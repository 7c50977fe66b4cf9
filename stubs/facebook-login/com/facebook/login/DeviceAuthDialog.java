// Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), which no reachable registry serves:
// its device-login dialog, with only the cancel-button step under the shortened name Q0 that the
// program's holder app.ui.ClickDispatcher2 calls. Facebook Login never starts, so no dialog is shown
// and the step does nothing.
package com.facebook.login;

public class DeviceAuthDialog {
    public void Q0() {
    }
}
