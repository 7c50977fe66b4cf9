package com.vungle.ads.internal.util;

import android.os.Bundle;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/**
 * Holder of the program's own code: setParameter(key, parameter, fragment) gives a
 * progress dialog a fresh argument Bundle holding only its parameter under key (what
 * app.callback2.FormatHelper.setParcelableArgument does too).
 */
public final class ProgressDialogArguments {
    public static void setParameter(String key, ProgressDialogFragment.Parameter parameter, ProgressDialogFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parameter);
        fragment.setArguments(bundle);
    }
}
