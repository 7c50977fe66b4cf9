/*
 * Sheet offering to set up fingerprint verification. It wires the cancel and OK buttons and
 * records in BrowserPrefs that the tip was shown. On every dismissal it posts an empty result
 * under "request_key" to its parent fragment manager.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.BrowserPrefs;
import one.browser.video.downloader.web.navigation.R;
import ui.dialog.DialogHostFragment;

public class SetFingerprintSheet extends DialogHostFragment {
    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sheet_set_fingerprint_verification, container);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn)
                .setOnClickListener(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.FingerprintTipCancelListener(this, 1));
        view.findViewById(R.id.ok_btn).setOnClickListener(new PositiveResultListener(this));
        Context context = requireContext();
        // The flag is written as soon as the view exists, so the tip counts as shown even if
        // neither button is tapped.
        BrowserPrefs.prefs.putBoolean(context, "has_show_set_fingerprint_tip", true);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // This runs on every dismissal, including one that follows OK. A listener on "request_key"
        // can therefore receive this empty bundle after the positive one.
        Bundle result = new Bundle();
        getParentFragmentManager().setFragmentResult("request_key", result);
        super.onDismiss(dialog);
    }
}
