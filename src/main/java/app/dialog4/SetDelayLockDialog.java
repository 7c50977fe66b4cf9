/*
 * Shows a sheet with cancel and OK buttons and records in BrowserPrefs that the delay-lock tip has
 * been shown. Cancel closes the sheet through DismissClickListener, and OK hands this fragment and
 * the action code 6 to DialogActionClickListener. The flag is written as soon as the view is
 * created, so it is set whichever button is pressed, or if the sheet is dismissed some other way.
 */
package app.dialog4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog2.DialogActionClickListener;

import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

import ui.dialog.DialogHostFragment;

public class SetDelayLockDialog extends DialogHostFragment {
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sheet_set_delay_lock, container);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.ok_btn).setOnClickListener(new DialogActionClickListener(this, 6));
        Context context = this.requireContext();
        // requireContext throws if the fragment is detached, but onViewCreated runs while it is
        // attached, so a context is available here.
        BrowserPrefs.prefs.putBoolean(context, "has_show_set_delay_lock_tip", true);
    }
}
