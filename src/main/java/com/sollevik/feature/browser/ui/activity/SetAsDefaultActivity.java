/*
 * Asks the user to make this app the default browser. onCreate wires the buttons and chooses which
 * ones show, based on the intent's "source" extra, the licence state and a stored prompt count.
 * The nested dialog fragment, when dismissed, calls UiUtils.requestDefaultBrowser with the
 * activity's launcher and records when it did so. Because the fragment casts its host, it must be
 * hosted by SetAsDefaultActivity.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback2.SetAsDefaultClickListener;
import app.dialog.listener.AppUtils;
import ui.dialog.DialogHostFragment;
import billing.license.LicenseCache;
import app.ui.list.ClickDispatcher;
import list.ItemClickListener;
import app.lifecycle2.Logger2;
import app.media2.BrowserTrackHelper;
import app.media2.UiUtils;
import ads.mediation.AdManager;
import app.prefs.BrowserPrefs;
import app.security.ui.SetDefaultClickListener;
import app.security.ui.SetupClickListener;

import com.google.android.material.button.MaterialButton;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

import one.browser.video.downloader.web.navigation.R;

public class SetAsDefaultActivity extends OBBaseActivity {

    public static final Logger2 LOG = new Logger2(SetAsDefaultActivity.class.getSimpleName());

    /**
     * Set to SystemClock.elapsedRealtime() when the dialog fragment launches the request. This
     * clock keeps counting through sleep and is not affected by wall-clock changes.
     */
    public long lastPromptTime;
    /**
     * Read from the intent in onCreate. It selects the button layout and is reported with the show
     * event when it is not empty.
     */
    public String source;
    public CheckBox neverShowCheckBox;

    // Launcher used to open the default browser settings screen.
    public final ActivityResultLauncher<Intent> defaultBrowserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.iab.mraid.c_2(this));

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_default_browser);

        View btnSetAsDefault = findViewById(R.id.btn_set_now);
        btnSetAsDefault.setOnClickListener(new ItemClickListener(this, 3));

        View closeIcon = findViewById(R.id.ic_close);
        closeIcon.setOnClickListener(new ClickDispatcher(this, 1));

        View btnNotNow = findViewById(R.id.btn_not_now);
        btnNotNow.setOnClickListener(new SetAsDefaultClickListener(this));

        neverShowCheckBox = findViewById(R.id.cb_never_show);

        MaterialButton btnAd = findViewById(R.id.btn_watch_rewarded_video);
        btnAd.setOnClickListener(new SetDefaultClickListener(this, 1));

        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so no show event is
        // sent and the final else layout applies.
        source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            BrowserTrackHelper.getInstance().sendSetDefaultBrowserShowEvent(source);
        }

        // Both named sources show the rewarded-video button and the close icon and hide "not now".
        // Any other source, including null, shows only "not now", and the equals calls are written
        // to be safe on a null source.
        if ("accelerate".equals(source)) {
            btnAd.setVisibility(View.VISIBLE);
            btnNotNow.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
        } else if ("download_hd_videos".equals(source)) {
            btnAd.setVisibility(View.VISIBLE);
            btnNotNow.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            btnAd.setVisibility(View.GONE);
            btnNotNow.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.GONE);
        }

        View benefitView = findViewById(R.id.benefit_view);
        final boolean isPaid = LicenseCache.getInstance().isLicensed();
        // The benefit panel shows only when the benefit flag is on and the user has no licence; a
        // disabled flag or a licence hides it.
        if (!AppUtils.isDefaultBrowserBenefitEnabled() || isPaid) {
            benefitView.setVisibility(View.GONE);
        } else {
            benefitView.setVisibility(View.VISIBLE);
        }

        if (isPaid) {
            // A licensed user sees the never-show box only after more than one stored prompt. For
            // example, a count of 2 shows it, while 1 or the default 0 hides it, and unlicensed
            // users never see it.
            long prompSetDefaultBrowserTimes = BrowserPrefs.prefs.getLong(this, "prompt_set_default_browser_times", 0);
            neverShowCheckBox.setVisibility(prompSetDefaultBrowserTimes > 1 ? View.VISIBLE : View.GONE);
        } else {
            neverShowCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Prompt the user to set app as default browser.
     */
    public static class SetAsDefaultDialogFragment extends DialogHostFragment {

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_set_as_default_browser_tips, container);
        }

        @Override
        public final void onViewCreated(@NonNull View view,
                @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            View btnOk = view.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new SetupClickListener(this, 3));
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            SetAsDefaultActivity activity = (SetAsDefaultActivity) getActivity();
            // The host may be finishing or destroyed by the time the dialog goes away, and then
            // the request is skipped entirely. The cast above throws ClassCastException if any
            // other activity hosts this fragment.
            if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    UiUtils.requestDefaultBrowser(activity, activity.defaultBrowserLauncher);
                    activity.lastPromptTime = SystemClock.elapsedRealtime();
                    AdManager.getInstance().refresh();
                } catch (ActivityNotFoundException e) {
                    LOG.debug(null, e);
                    activity.finish();
                }
            }
            super.onDismiss(dialog);
        }
    }
}
