/*
 * Base for dialog fragments drawn without a frame and styled from the host activity's theme. The
 * style is set in onCreate, before any dialog is built. buildAlertDialog then returns an
 * AlertDialog from ThemedDialogBuilder and queues an extra action on the main thread.
 */
package com.welvelix.common.ui.dialog;

import tasks.ActionRunnable;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import one.browser.video.downloader.web.navigation.R;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context activity = getActivity();
        if(activity != null){
            // Use the dialog style from the theme, or the default one
            TypedValue typedValue = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.thNoFrameDialogTheme, typedValue, true);
            int resId = typedValue.resourceId;
            // A resourceId of 0 means the theme does not define the attribute, so the bundled
            // dialog style is used instead.
            if(resId == 0){
                resId = R.style.ThDialogTheme;
            }
            setStyle(DialogFragment.STYLE_NO_FRAME, resId);
        }
    }

    public final AlertDialog buildAlertDialog()
    {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted rather than run directly, so the action runs in a later main-thread message and
        // not inside this call.
        handler.post(new ActionRunnable(this, 7));
        return (new ThemedDialogBuilder.Builder(getActivity()))
                .create();
    }
}
