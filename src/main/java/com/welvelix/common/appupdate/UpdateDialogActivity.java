/*
 * Shows the update dialog for a LatestVersionInfo received in the launching intent, inside an
 * activity whose content is an empty LinearLayout. The fragment subclass finishes the host
 * activity whenever the dialog is dismissed, so closing the dialog also closes the activity.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.appupdate.UpdateDialogCloseListener;

import app.mvp2.Presenter;

public class UpdateDialogActivity extends ThemedBaseActivity<Presenter> {

    /** Read (and not used further) by the close listeners before they act. */
    public static int DEFAULT_VALUE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty root view; the dialog fragment provides the visible UI
        LinearLayout dummyRootView = new LinearLayout(this);
        dummyRootView.setOnClickListener(new UpdateDialogCloseListener(this));
        setContentView(dummyRootView);

        // The intent extra key is "version_info" while the fragment argument key is "versionInfo";
        // a missing extra yields null, which is passed on as is.
        LatestVersionInfo versionInfo = getIntent().getParcelableExtra("version_info");
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("versionInfo", versionInfo);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "UpdateDialogFragmentInDialogActivity");
    }

    public static class UpdateDialogFragment extends app.ui.UpdateDialogFragment {

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // Unlike the flexible-update host, finish is called after super.onDismiss and without
            // an isFinishing check.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
