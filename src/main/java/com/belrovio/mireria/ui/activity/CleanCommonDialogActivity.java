/*
 * Shows a cleanup-progress dialog from a host activity. setupContent passes the launching intent's
 * action to a dialog fragment as its "action" argument and shows it. The fragment spins a fan icon
 * while a "deleting" text is shown. When the spin ends, a listener sets the completed text for
 * that action and swaps the fan for a check icon. Dismissing the dialog finishes the host, so the
 * activity lasts only as long as the dialog.
 */
package com.belrovio.mireria.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.listeners3.DialogDismissClickListener;
import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

public class CleanCommonDialogActivity extends DialogFragmentActivity {
    public static final Logger2 LOG = new Logger2("CleanCommonDialogActivity");

    @Override
    public final void setupContent() {
        // The action may be null if the intent carries none; it then reaches the unknown-action
        // branch of the listener.
        String action = getIntent().getAction();

        CleanDialogFragment fragment = new CleanDialogFragment();
        // The action goes through the arguments bundle rather than a constructor, so the fragment
        // can still read it if it is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        fragment.showSafely(this, "CleanCommonDialogFragment");
    }

    public static class CleanDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<CleanCommonDialogActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // The key must match the "action" key written in setupContent.
            String action = bundle.getString("action");

            View view = View.inflate(getContext(), R.layout.dialog_common_clean, null);
            ImageView ivFan = view.findViewById(R.id.iv_fan);
            TextView tvDesc = view.findViewById(R.id.tv_desc);

            // This text stays only while the fan spins; onAnimationEnd replaces it for the two
            // known actions.
            tvDesc.setText(R.string.deleting);

            // 7200 degrees is 20 full turns, and with the decelerate interpolator over 3000 ms the
            // fan starts fast and slows to a stop.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivFan, View.ROTATION, 0, 7200);
            animator.setDuration(3000);
            animator.setInterpolator(new DecelerateInterpolator());
            // onAnimationEnd also fires after a cancel, so the result state is shown however the
            // spin stops.
            animator.addListener(new ResultAnimationListener(action, tvDesc, ivFan));
            animator.start();

            View closeIconView = view.findViewById(io.bidmachine.R.id.iv_close);
            closeIconView.setOnClickListener(new DialogDismissClickListener(this, 0));

            // The builder hides the title row and uses the inflated layout as the whole content.
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.titleVisibility = View.GONE;
            builder.contentView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Turns the action string into the completed-state text once the spin ends, holding the
         * two views it updates.
         */
        private static final class ResultAnimationListener extends AnimatorListenerAdapter {

            private final String action;
            private final TextView descView;
            private final ImageView fanView;

            public ResultAnimationListener(String action, TextView descView, ImageView fanView) {
                this.action = action;
                this.descView = descView;
                this.fanView = fanView;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if ("action_clean_apk".equals(action)) {
                    descView.setText(R.string.title_delete_apk_completely);
                } else if ("action_clean_residual_files".equals(action)) {
                    descView.setText(R.string.title_delete_residual_files_completely);
                } else {
                    // For any other action the "deleting" text stays, but the icon below still
                    // switches to the check mark.
                    LOG.d("Unknown action: " + action, null);
                }
                fanView.setImageResource(R.drawable.ic_vector_checked_primary_circle);
            }
        }
    }
}
