/*
 * Offers an upgrade to remove ads; the upgrade button gets a ClickDispatcher with code 1.
 * Dismissing the dialog, by any means, also finishes the host activity.
 */
package app.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.search.ClickDispatcher;
import ui.dialog.DialogHostFragment;

import one.browser.video.downloader.web.navigation.R;

public class RemoveAdsDialog extends DialogHostFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_dialog_remove_ads, container);
        final LinearLayout upgrade =  root.findViewById(R.id.btn_upgrade);
        upgrade.setOnClickListener(new ClickDispatcher(this, 1));
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The activity is finished before super.onDismiss runs; a dialog with no activity skips
        // this step.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.onDismiss(dialog);
    }
}
