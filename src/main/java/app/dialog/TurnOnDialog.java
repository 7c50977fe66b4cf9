/*
 * Dialog offering to turn something on. Its button goes to a tagged click handler, and every
 * dismissal reports the turnOn flag to the parent fragment manager under request_key.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseDialogFragment;
import app.dialog.click.ClickHandler2;
import com.sollevik.R;

public class TurnOnDialog extends BaseDialogFragment {
    /**
     * Read when the dialog is dismissed. It stays false unless something sets it before then.
     */
    public boolean turnOn;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_turn_on, viewGroup);
        view.findViewById(R.id.btn_turn_on).setOnClickListener(new ClickHandler2(this, 13));
        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The result is sent after the base dismiss, and always includes the flag, true or false.
        super.onDismiss(dialogInterface);
        Bundle bundle = new Bundle();
        bundle.putBoolean("turn_on", this.turnOn);
        getParentFragmentManager().setFragmentResult("request_key", bundle);
    }
}
