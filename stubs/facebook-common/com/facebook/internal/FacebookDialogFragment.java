// Stand-in for the Facebook common SDK's FacebookDialogFragment (com.facebook.android:facebook-common),
// which the build does not carry: the dialog fragment that app.ads.SwitchCallback finishes with a
// result, and whose web-dialog completion step app.callback.DispatchingListener calls. Nothing shows
// one, so the step is never reached.
package com.facebook.internal;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.facebook.FacebookException;

public class FacebookDialogFragment extends DialogFragment {
    /** The step that ends the fragment with the web dialog's result; no dialog is shown, so it does nothing. */
    public void onCompleteWebDialog(Bundle values, FacebookException error) {
    }
}
