/*
 * Shows the "tap and enable" permission guide as a non-cancelable dialog over a
 * DialogFragmentActivity. setupContent copies the three text extras from the intent into fragment
 * arguments, and onCreateDialog builds an animated guide view from them, embeds it in a themed
 * dialog with a "got it" button and starts the animation after layout. Dismissing the dialog
 * finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import app.async.BundleBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.util.DensityUtils;

import app.anim.AnimationStarter;

import one.browser.video.downloader.web.navigation.R;

public class CommonAnimGuideTapAndEnableDialogActivity extends DialogFragmentActivity {

    @Override
    public final void setupContent() {
        String message = getIntent().getStringExtra("Message");
        String tapOneWord = getIntent().getStringExtra("TapOneWord");
        String tapTwoWord = getIntent().getStringExtra("TapTwoWord");

        TapAndEnableDialogFragment dialogFragment = new TapAndEnableDialogFragment();
        // Arguments, not fields, carry the texts so they survive the fragment being recreated
        // after a configuration change.
        Bundle arguments = BundleBuilder.create("Message", message, "TapOneWord", tapOneWord);
        arguments.putString("TapTwoWord", tapTwoWord);
        dialogFragment.setArguments(arguments);
        // Non-cancelable, so back presses and taps outside do not dismiss the dialog; the positive
        // button is the way out.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "CommonAnimGuideDialogFragment");
    }

    public static class TapAndEnableDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<CommonAnimGuideTapAndEnableDialogActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Assumes arguments set by setupContent; a fragment created without them would fail
            // here with NullPointerException.
            Bundle bundle = getArguments();
            String message = bundle.getString("Message");
            String tapOneWord = bundle.getString("TapOneWord");
            String tapTwoWord = bundle.getString("TapTwoWord");

            PermissionGuideTapAndEnableAnimView graphView = new PermissionGuideTapAndEnableAnimView(getActivity());
            LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_permissions_guide_tap_enable, graphView);
            // All child references are filled in after inflating into graphView, and before
            // animating is set and the animation is posted.
            graphView.tapView = graphView.findViewById(R.id.v_permission_intro);
            graphView.enableView = graphView.findViewById(R.id.v_grant_permission);
            graphView.toggleView = graphView.findViewById(R.id.toggle_permission);
            graphView.rippleView = graphView.findViewById(R.id.ripple_desc_permission);
            graphView.cursorView = graphView.findViewById(R.id.iv_hand);
            // animProgress starts at the display density in pixels per dp.
            graphView.animProgress = graphView.getResources().getDisplayMetrics().density;
            graphView.animating = true;
            // Unlike the enable-only guide, the message goes to Html.fromHtml without an emptiness
            // check.
            Spanned spannedText = Html.fromHtml(message);

            TextView descTextView = graphView.findViewById(R.id.tv_desc);
            TextView tapOneTextView = graphView.findViewById(R.id.tv_tap_one);
            TextView tapTwoTextView = graphView.findViewById(R.id.tv_tap_two);

            descTextView.setText(spannedText);
            tapOneTextView.setText(tapOneWord);
            tapTwoTextView.setText(tapTwoWord);

            // Height is a fixed 350 dp converted to pixels, with width filling the dialog.
            graphView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(350.0F)));

            // Posted rather than started directly so it runs once the view has been attached and
            // laid out with the sizes set above.
            graphView.post(new AnimationStarter(graphView, 0));

            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.contentView = graphView;
            // A null listener still lets the button dismiss the dialog, which triggers onDismiss
            // and finishes the activity.
            builder.setPositiveButton(R.string.got_it, null);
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
    }
}
