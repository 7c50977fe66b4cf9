// Stand-in for the Facebook Login SDK's login button (com.facebook.login.widget.LoginButton), which
// no reachable registry serves. Only the type and the step that the program's holder
// app.dispatch4.TaskDispatcher calls (showing the tooltip that the app settings ask for, private in
// the library); no login button is ever made, so no tooltip is shown.
package com.facebook.login.widget;

import com.facebook.internal.FetchedAppSettings;

public class LoginButton {
    public static void showToolTipPerSettings(LoginButton button, FetchedAppSettings settings) {
    }
}
