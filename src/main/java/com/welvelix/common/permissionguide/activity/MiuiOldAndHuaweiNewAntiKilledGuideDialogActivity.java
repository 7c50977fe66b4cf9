/*
 * Hosts a large, non-cancelable anti-kill instruction dialog with a custom title layout and a
 * repeating-looking slide hint. onCreateDialog loads the slide animations and builds the dialog,
 * with a ConfirmActionCallback that gets this fragment and the app info. onStart schedules the
 * slide-down animation two seconds later on animatedView, and onStop cancels both the animation
 * and the pending start. Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.bootstrap2.AvailabilityChecker;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import app.dialog2.ConfirmActionCallback;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionManager;
import app.mvp2.Presenter;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends DialogFragmentActivity<Presenter> {
    @Override
    public final void setupContent() {
        MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment dialogFragment = new MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledDialogFragment();
        // Applied before showing, so the dialog is created non-cancelable.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiOldAndHuaweiNewAntiKilledDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        /**
         * A single Runnable instance is kept, so onStop can remove exactly the callback that
         * onStart posted.
         */
        public final AnimationStarter startAnimationTask = new AnimationStarter();
        /**
         * onStart and onStop dereference this view directly, so it has to be assigned before the
         * fragment starts.
         */
        public View animatedView;
        public ImageView imageView;
        public Animation slideDownAnimation;
        public Animation slideUpAnimation;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Throws ClassCastException if the permission config does not implement
            // AvailabilityChecker.AppInfoProvider. The same provider both supplies the label and
            // is passed to ConfirmActionCallback.
            AvailabilityChecker.AppInfoProvider appInfoProvider = (AvailabilityChecker.AppInfoProvider) PermissionManager.getInstance().getConfig();
            String appCompatName = appInfoProvider.getLabel();
            // Only the second part takes the app label. The parts are joined with an HTML line
            // break, so each lands on its own line after Html.fromHtml.
            String messageHtmlText = this.getString(R.string.dialog_msg_miui_how_to_anti_killed_1) + "<br>" + this.getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appCompatName);
            // Both animations are loaded here, before the dialog is built, so the task posted in
            // onStart finds slideDownAnimation set.
            this.slideDownAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.miui_anti_killed_slide_down);
            this.slideUpAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.miui_anti_killed_slide_up);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(this.getContext());
            // The callback gets this fragment as well as the app info, so it can reach the
            // fragment's public fields.
            ConfirmActionCallback callback = new ConfirmActionCallback(this, appInfoProvider);
            builder.layoutResId = R.layout.dialog_title_anti_killed_miui;
            builder.viewBinder = callback;
            builder.size = ThemedDialogBuilder.DialogSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(messageHtmlText);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = this.getActivity();
            if (activity != null)
                activity.finish();
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Each start posts a fresh delayed run. Example: if the fragment starts at time T,
            // slide-down begins at T + 2000 ms unless onStop runs first.
            animatedView.postDelayed(this.startAnimationTask, 2000L);
        }

        @Override
        public final void onStop() {
            // The animation is cleared and the pending task removed before super.onStop(). A
            // stopped fragment then neither keeps animating nor starts the slide later.
            animatedView.clearAnimation();
            animatedView.removeCallbacks(this.startAnimationTask);
            super.onStop();
        }

        @SuppressWarnings("Convert2Lambda")
        public class AnimationStarter implements Runnable {
            @Override
            public void run() {
                // Runs on the view's thread via postDelayed and starts only the slide-down
                // animation.
                animatedView.startAnimation(slideDownAnimation);
            }
        }
    }
}
