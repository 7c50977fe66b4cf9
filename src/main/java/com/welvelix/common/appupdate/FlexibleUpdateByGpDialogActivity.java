/*
 * Hosts a themed dialog fragment inside an activity that has only an empty LinearLayout as
 * content. onCreate shows the fragment with showSafely, the fragment inflates the flexible-update
 * layout and wires its OK and Cancel buttons to listeners, and dismissing the dialog finishes the
 * host activity, so the activity lasts exactly as long as the dialog.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.listeners3.PermissionClickListener;
import app.listeners3.ScanActionClickListener;
import app.listeners3.ScanStorageClickListener;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.Presenter;

public class FlexibleUpdateByGpDialogActivity extends ThemedBaseActivity<Presenter> {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty root view; the dialog fragment provides the visible UI
        LinearLayout dummyRootView = new LinearLayout(this);
        dummyRootView.setOnClickListener(new PermissionClickListener(this, 1));
        // The content view must be set before the fragment is shown so the activity has a window
        // for the dialog to sit over.
        setContentView(dummyRootView);

        UpdateByGpDialogFragment dialogFragment = new UpdateByGpDialogFragment();
        dialogFragment.showSafely(this, "UpdateByGpFlexibleDialogFragment");
    }

    public static class UpdateByGpDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<FlexibleUpdateByGpDialogActivity> {

        @Override
        @Nullable
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated with attachToRoot false because DialogFragment attaches the returned view
            // itself.
            View view = inflater.inflate(R.layout.dialog_update_by_gp_flexible, container, false);
            ((AppCompatButton) view.findViewById(R.id.btn_ok)).setOnClickListener(new ScanActionClickListener(this, 1));
            ((AppCompatButton) view.findViewById(R.id.btn_cancel)).setOnClickListener(new ScanStorageClickListener(this, 1));
            return view;
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            Activity activity = getActivity();
            // The isFinishing check avoids calling finish again when the dismissal was itself
            // triggered by the activity finishing; finish is requested before super.onDismiss
            // runs.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            super.onDismiss(dialog);
        }
    }

}
