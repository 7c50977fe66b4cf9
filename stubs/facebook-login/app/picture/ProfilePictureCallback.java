// Stand-in for the Facebook Login SDK's image-request callback of its profile picture view (an
// anonymous class of com.facebook.login.widget.ProfilePictureView), which no reachable registry
// serves, under the name that the program's holder app.dispatch4.CallbackTask gives it, with only
// the view it belongs to. No view is ever made, so none is ever created.
package app.picture;

import com.facebook.login.widget.ProfilePictureView;

public final class ProfilePictureCallback {
    public ProfilePictureView view;
}
