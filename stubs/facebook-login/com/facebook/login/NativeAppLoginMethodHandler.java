// Stand-in for Facebook Login's native-app login handler (com.facebook.login.NativeAppLoginMethodHandler),
// which no reachable registry serves, with the steps under the shortened names that the program's
// holder app.dispatch.MultiActionTask calls after a login result: k and v (the result's checks and
// its success) and p (its failure). Facebook Login is never started, so no handler is made and the
// steps do nothing.
package com.facebook.login;

import android.os.Bundle;

public abstract class NativeAppLoginMethodHandler {
    public void k(LoginClient.Request request, Bundle extras) {
    }

    public void v(LoginClient.Request request, Bundle extras) {
    }

    public void p(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
