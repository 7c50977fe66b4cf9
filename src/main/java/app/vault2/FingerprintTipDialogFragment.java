/*
 * Dialog that shows the vault fingerprint tip, wires its two buttons, and notifies its parent when
 * it closes.
 */
package app.vault2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewClickListener;

import app.dialog5.DialogClickListener;

import app.mvp2.Presenter;

import app.mvp.BaseMvpDialogFragment;

import app.vault.files.VaultPreferences;

import one.browser.video.downloader.web.navigation.R;

public class FingerprintTipDialogFragment extends BaseMvpDialogFragment<Presenter> {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_fingerprint_tip_vault, viewGroup);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        Bundle bundle = new Bundle();
        // An empty result under "request_key" is sent on every dismissal, whichever way the dialog
        // closed, so the parent's listener for that key always learns the dialog is gone.
        getParentFragmentManager().setFragmentResult("request_key", bundle);
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewClickListener clickTracker = new ViewClickListener(this, 26);
        // findViewById returns null when the inflated layout lacks the id, and the call would then
        // throw NullPointerException.
        view.findViewById(2131362250).setOnClickListener(clickTracker);
        DialogClickListener dialogClickListener = new DialogClickListener(this, 6);

        view.findViewById(2131364118).setOnClickListener(dialogClickListener);

        Context requireContext = requireContext();
        // The flag is written as soon as the view is created, so the tip counts as shown even if
        // the user closes it without pressing a button.
        VaultPreferences.prefs.putBoolean(requireContext, "has_show_set_fingerprint_tip", true);
    }
}
