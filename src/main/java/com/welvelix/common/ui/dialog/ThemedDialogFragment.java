package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import one.browser.video.downloader.web.navigation.R;

public abstract class ThemedDialogFragment extends DialogFragment {


    public final AlertDialog createAlertDialog() {
        // The posted dismissal runs on the main thread only after this method has returned, so the
        // empty dialog closes at once.
        new Handler(Looper.getMainLooper()).post(this::dismissAllowingStateLoss);
        return new ThemedDialogBuilder.Builder(getActivity()).create();
    }

    public final AlertDialog createFallbackDialog() {
        return createAlertDialog();
    }

    public final AlertDialog createDefaultDialog() {
        return createAlertDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context activity = getActivity();
        if (activity != null) {
            TypedValue typedValue = new TypedValue();
            // If the theme does not define thNoFrameDialogTheme, resourceId stays 0 and the
            // library style is used instead.
            activity.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, typedValue, true);
            int resourceId = typedValue.resourceId;
            if (resourceId == 0) {
                resourceId = R.style.ThDialogFragment;
            }
            // The themed style draws the whole frame.
            setStyle(DialogFragment.STYLE_NO_FRAME, resourceId);
        }
    }
}
