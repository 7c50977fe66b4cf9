// Stand-in for a Facebook login step under the name that the holder app.callback2.ActionDispatcher
// gives it: it holds the listener that a platform service's result bundle is handed on to. Nothing
// of the login SDK is ever made, so none exists.
package app.callback2;

import android.os.Bundle;

public class LoginCallbackRelay {
    public Listener listener;

    public interface Listener {
        void onResult(Bundle result);
    }
}
