// Stand-in for the Facebook common SDK's WebDialog (com.facebook.android:facebook-common), which the
// build does not carry: only its completion listener, which the merged holder app.ads.SwitchCallback
// implements. No web dialog is ever shown, so it is never called.
package com.facebook.internal;

import android.os.Bundle;

import com.facebook.FacebookException;

public class WebDialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }
}
