/*
 * Shows the ad-load-failure dialog and reports, once it closes, whether the user asked to retry.
 * Subclasses supply onRetry, which runs while the dialog is still open, and may override
 * onDialogDismissed to act after it is gone.
 */
package app.browser.videolist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

public abstract class AdLoadFailDialog extends ThemedDialogBuilder {
    /**
     * Set only by the retry button and never cleared, so once set it stays true for the life of
     * this instance.
     */
    public boolean shouldRetry = false;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_ad_load_fail, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) view.findViewById(R.id.btn_close)).setOnClickListener(v -> dismiss());
        ((Button) view.findViewById(R.id.btn_retry)).setOnClickListener(v -> {
            // The flag is set before dismiss, so onDismiss, which the dismiss leads to, passes
            // true to onDialogDismissed.
            shouldRetry = true;
            onRetry();
            dismiss();
        });
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDialogDismissed(shouldRetry);
    }

    // Called after the dialog is gone, with whether retry was chosen.
    public void onDialogDismissed(boolean shouldRetry) {}

    public abstract void onRetry();
}
