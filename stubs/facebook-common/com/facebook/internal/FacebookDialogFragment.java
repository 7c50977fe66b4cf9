// Stand-in for the Facebook common SDK's FacebookDialogFragment (com.facebook.android:facebook-common),
// which the build does not carry: the dialog fragment that app.ads.SwitchCallback finishes with a
// result. Nothing shows one.
package com.facebook.internal;

import androidx.fragment.app.DialogFragment;

public class FacebookDialogFragment extends DialogFragment {
}
