/*
 * Dialog that wires its confirm area to a ViewClickDispatcher with code 10 and finishes the
 * hosting activity whenever the dialog is dismissed, whatever caused the dismissal. onDismiss
 * finishes the activity first and then runs the base dismiss handling.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;
import app.dialog.click.ViewClickDispatcher;

import one.browser.video.downloader.web.navigation.R;
public class FinishActivityDialogFragment extends BaseDialogFragment {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_finish_activity_dialog, group);
        ((LinearLayout) view.findViewById(R.id.confirm_btn_layout)).setOnClickListener(new ViewClickDispatcher(this, 10));
        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        // getActivity is null once the fragment is detached. In that case only the base handling
        // runs.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.onDismiss(dialogInterface);
    }
}
