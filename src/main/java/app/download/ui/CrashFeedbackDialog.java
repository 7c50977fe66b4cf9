package app.download.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

/**
 * Shown once after the app crashed (MainActivity checks the "has_crash_happened" flag that the
 * crash handler sets). The positive button opens the feedback screen preset to the "Crash" type;
 * cancel just closes the dialog.
 */
public class CrashFeedbackDialog extends ThemedDialogBuilder {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        builder.setTitle(R.string.dialog_title_crash_feedback);
        builder.setMessage(R.string.dialog_message_crash_feedback);
        builder.setPositiveButton(R.string.feedback, (dialog, which) -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The feedback screen (com.sollevik.feature.feedback.OBFeedbackActivity) is named
            // by its class name.
            Intent intent = new Intent().setClassName(activity, "com.sollevik.feature.feedback.OBFeedbackActivity");
            intent.putExtra("open_for_feedback_type", "Crash");
            activity.startActivity(intent);
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
