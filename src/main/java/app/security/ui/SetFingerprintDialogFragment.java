/*
 * Dialog that offers to turn on fingerprint unlock after a PIN is set. OK posts a positive bundle
 * and cancel dismisses. Every dismissal posts an empty bundle, and both results go to the parent
 * fragment manager under "request_key". Creating the view records "has_show_set_fingerprint_tip",
 * so ActivityResultHandler does not offer the dialog again.
 */
package app.security.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp2.Presenter;
import app.mvp.BaseMvpDialogFragment;
import app.vault.files.VaultPreferences;

import one.browser.video.downloader.web.navigation.R;

public class SetFingerprintDialogFragment extends BaseMvpDialogFragment<Presenter> {

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_set_fingerprint_verification, parent);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new SetDefaultClickListener(this, 0));
        view.findViewById(R.id.ok_btn).setOnClickListener(new OkClickListener(this));
        Context context = requireContext();
        // Recorded as soon as the view exists, whether or not the user accepts.
        VaultPreferences.prefs.putBoolean(context, "has_show_set_fingerprint_tip", true);
    }


    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        Bundle bundle = new Bundle();
        // The empty bundle has no "bundle_result", so the listener can tell it apart from OK's
        // "bundle_positive".
        getParentFragmentManager().setFragmentResult("request_key", bundle);
        super.onDismiss(dialogInterface);
    }
}
