/*
 * Asks for notification permission and reports back when it closes. The OK button gets a
 * GenericClickListener with code 2. onDismiss posts turnOn under "turn_on" to the parent fragment
 * manager, with "request_key" as the result key.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.license.ui.GenericClickListener;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public class NotificationPermissionDialog extends DialogHostFragment {

    /**
     * Stays false unless it is set before dismissal, so closing the dialog any other way reports
     * false.
     */
    public boolean turnOn = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_fragment_request_notification, container);
        final View okButton = root.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new GenericClickListener(this, 2));
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("turn_on", turnOn);
        getParentFragmentManager().setFragmentResult("request_key", bundle);
    }
}
