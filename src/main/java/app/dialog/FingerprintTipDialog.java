/*
 * Tip dialog about setting up a fingerprint. Its two clickable views get tagged listeners, and
 * showing it records in preferences that the tip was shown. Every dismissal posts an empty
 * fragment result under request_key to the parent fragment manager.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;
import app.settings.AppSettings;
import app.dialog.click.ClickDispatcher;
import com.sollevik.R;
import weather.debug.ActionClickListener;

public class FingerprintTipDialog extends BaseDialogFragment {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_fingerprint_tip, viewGroup);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        Bundle bundle = new Bundle();
        // The bundle is empty, so a listener learns only that the tip closed, not how.
        getParentFragmentManager().setFragmentResult("request_key", bundle);
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.btn_set_password).setOnClickListener(new ActionClickListener(this, 11));
        view.findViewById(R.id.tip_subtitle).setOnClickListener(new ClickDispatcher(this, 13));
        Context context = requireContext();
        // Saved as soon as the view exists, so the flag is set even if the user taps nothing.
        AppSettings.prefs.putBoolean(context, "has_show_set_fingerprint_tip", true);
    }
}
