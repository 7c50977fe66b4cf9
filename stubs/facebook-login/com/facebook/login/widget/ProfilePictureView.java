// Stand-in for the Facebook Login SDK's profile picture view (com.facebook.login.widget
// .ProfilePictureView), which no reachable registry serves. Only the type and the step that the
// program's holder app.dispatch4.CallbackTask calls with a finished image request (the view's
// response step, private in the library); no view is ever made, so no picture is shown.
package com.facebook.login.widget;

import com.facebook.internal.ImageResponse;

public class ProfilePictureView {
    public static void a(ProfilePictureView view, ImageResponse response) {
    }
}
