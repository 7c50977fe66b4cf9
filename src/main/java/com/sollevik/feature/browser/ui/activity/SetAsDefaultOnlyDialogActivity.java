/*
 * Shows a set-as-default-browser bottom sheet over a dialog-style host activity. onCreate saves
 * the current wall-clock time under "last_show_set_default_browser_dialog_time" and reports the
 * show with its source. setupContent displays the sheet, and dismissing the sheet finishes the
 * host, so closing the sheet also closes the activity.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.dialog.DialogHostFragment;
import app.fileops.DefaultAppRequestHandler;
import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;
import app.media2.ScreenSizeHelper;
import app.news.DispatchClickListener;
import app.prefs.BrowserPrefs;
import dialogs.DialogDismissClickListener;

import com.sollevik.feature.browser.ui.activity.base.OBBaseDialogFragmentActivity;

import one.browser.video.downloader.web.navigation.R;

public class SetAsDefaultOnlyDialogActivity extends OBBaseDialogFragmentActivity {

    public static final Logger2 LOG = new Logger2("RateStartsActivity");
    public long lastShowTime;
    public String source;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches the started state. Results are handed to
     * DefaultAppRequestHandler.
     */
    public final ActivityResultLauncher<Intent> defaultBrowserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new DefaultAppRequestHandler(this));

    @Override
    public final void setupContent() {
        // A failure to show the sheet is logged, not rethrown. The host then stays open with no
        // sheet, since nothing here finishes it.
        try {
            SetAsDefaultOnlyDialogFragment sheetDialog = new SetAsDefaultOnlyDialogFragment();
            sheetDialog.showDialogInActivity(this, "SetAsDefaultBrowserDialogFragment");
        } catch (IllegalStateException e) {
            LOG.debug(null, e);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        // Uses wall-clock milliseconds rather than elapsed realtime, so the stored time stays
        // comparable across reboots.
        long current = System.currentTimeMillis();
        // Written on every onCreate with no check, so the preference always holds the time of the
        // most recent creation.
        BrowserPrefs.prefs.putLong(this, "last_show_set_default_browser_dialog_time", current);
        if (!TextUtils.isEmpty(source)) {
            BrowserTrackHelper.getInstance().sendSetDefaultBrowserShowEvent(source);
        }
    }

    @Override
    public final boolean allowsPortrait() {
        return !ScreenSizeHelper.isLargeScreen(this);
    }

    public static final class SetAsDefaultOnlyDialogFragment extends DialogHostFragment {

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(
                    R.layout.dialog_sheet_set_as_default_browser, container);

            View btnOk = view.findViewById(R.id.btn_set_as_default);
            btnOk.setOnClickListener(new DispatchClickListener(this, 3));

            View btnLater = view.findViewById(R.id.btn_later);
            btnLater.setOnClickListener(new DialogDismissClickListener(this, 1));
            return view;
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity() is null once the fragment is detached, and checking it first keeps
            // requireActivity() from throwing IllegalStateException.
            if (getActivity() != null) {
                requireActivity().finish();
            }
        }
    }
}
