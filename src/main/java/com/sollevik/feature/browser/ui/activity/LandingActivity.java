/*
 * Runs the launch screen: it records how the app was opened, holds entry until the privacy policy
 * is accepted, and hands off to MainActivity. onCreate and onNewIntent read start_from, detect_url
 * and download_task_id into fields and cancel a failed-download notification. onCreate also
 * reports an ACE deep link once per fresh start. nextAction either shows the consent message and
 * button, or moves on: through showInterstitialThenMain when requestingNotificationPermission is
 * set, otherwise after waiting out 2 seconds from creation unless the app open ad was shown.
 * startMainActivity forwards the launch intent plus the parsed fields and finishes this screen.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.EventTracker;
import app.callback2.LandingCountDownTimer;
import app.callback2.PrivacyPolicySpan;
import app.deeplink.AceDeepLinkHelper;
import app.download.notification.DownloadNotifications;
import app.lifecycle2.Logger2;
import app.permission.PermissionRequester;
import app.prefs.BrowserPrefs;
import app.ratedialog.ClickDispatcher;
import app.remoteconfig.AppSettings;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;
import com.ironsource.th_2;

import adtype.AdType;
import ads.mediation.AdManager;

import java.util.HashMap;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public class LandingActivity extends BaseAppOpenLandingActivity<Presenter> {
    public static final Logger2 LOG = Logger2.create(LandingActivity.class);
    /**
     * Started by showInterstitialThenMain and kept so onDestroy can cancel it.
     */
    public CountDownTimer waitTimer = null;
    public ProgressBar loadingBar;
    public Button continueButton;
    public TextView messageView;
    public String from;
    public String detectUrl;
    /**
     * -1 means no download task id came with the intent.
     */
    public long taskId = -1;
    /**
     * Elapsed-realtime timestamp taken at the end of onCreate; nextAction measures its 2-second
     * window from it.
     */
    public long createTime;
    public PermissionRequester startupTracker;
    public boolean requestingNotificationPermission = false;
    public boolean finishDirectly = false;
    /**
     * The no-argument Handler posts to the looper of the thread constructing the activity;
     * onDestroy clears everything queued on it.
     */
    private final Handler launchHandler = new Handler();

    @Override
    public final String getAppOpenAdScene() {
        return "O_AppStart";
    }

    @Override
    public final void nextAction() {
        LOG.debug("nextAction, mIsRequestingNotificationPermission:" + requestingNotificationPermission);
        // Until accept_privacy_policy is stored as true, every call shows the consent UI instead
        // of moving on.
        if (!BrowserPrefs.prefs.getBoolean(this, "accept_privacy_policy", false)) {
            String privacy = getResources().getString(R.string.privacy_policy);
            String privacyTip = getResources().getString(R.string.privacy_policy_message, new Object[]{privacy});
            SpannableString string = new SpannableString(privacyTip);
            // The underline and link cover the first occurrence of the policy name in the
            // formatted message. With the message "Read our Privacy Policy" and the name "Privacy
            // Policy", start is 9 and end is 23. If the name is not found, the text is left
            // unchanged, but the button and message are still shown.
            int start = privacyTip.indexOf(privacy);
            if (start >= 0) {
                string.setSpan(new UnderlineSpan(), start, privacy.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new PrivacyPolicySpan(this), start, privacy.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.messageView.setText(string);
                this.messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            this.continueButton.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);
            this.continueButton.setOnClickListener(new ClickDispatcher(this, 3));

        } else {
            if (this.requestingNotificationPermission) {
                showInterstitialThenMain();
            } else {
                // Milliseconds since createTime. For example, 500 ms elapsed schedules the
                // continuation 1500 ms later, while 2000 ms or more, or an app open ad already
                // shown, starts MainActivity at once.
                long elapsedRealtime = SystemClock.elapsedRealtime() - this.createTime;
                LOG.debug("waitTime: " + elapsedRealtime + ", hasShownAd:" + (landingState == BaseAppOpenLandingActivity.LandingState.AdShown) + ", mCreateTime:" + this.createTime);
                // Give the app open ad up to 2 seconds after creation before moving on
                if (elapsedRealtime < 2000 && landingState != BaseAppOpenLandingActivity.LandingState.AdShown) {
                    long timeLeft = 2000 - elapsedRealtime;
                    LOG.debug("wait for " + timeLeft + " to start main activity");
                    // Posted on launchHandler so onDestroy can remove it if the activity goes away
                    // first.
                    this.launchHandler.postDelayed(new th_2(this, 4), timeLeft);
                } else {
                    this.startMainActivity();
                }
            }
        }

    }

    @Override
    public final boolean canShowAppOpenAd() {
        // True when the remote FirstOpenShowAppOpen flag is on or the policy was already accepted.
        // A first open without consent shows no app open ad unless the flag is set.
        return AppSettings.getInstance().getBoolean("app", "FirstOpenShowAppOpen", false) || BrowserPrefs.prefs.getBoolean(this, "accept_privacy_policy", false);
    }

    @Override
    public final boolean shouldLoadAppOpenAd() {
        // Loading happens once launch_times is positive or the same remote flag is on; a first
        // launch with the flag off loads nothing.
        return BrowserPrefs.prefs.getInt(this, 0, "launch_times") > 0 || AppSettings.getInstance().getBoolean("app", "FirstOpenShowAppOpen", false);
    }

    public final void showInterstitialThenMain() {
        // Only when the ad manager allows the I_EnterMainPage interstitial does the screen switch
        // to the loading bar and start the countdown; otherwise MainActivity starts immediately.
        if (AdManager.getInstance().shouldShow(AdType.Interstitial, "I_EnterMainPage")) {
            LOG.debug("waitAndStartInterstitialAd");
            this.continueButton.setVisibility(View.GONE);
            this.messageView.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.VISIBLE);
            this.waitTimer = (new LandingCountDownTimer(this)).start();
        } else {
            LOG.debug("Should not show I_ENTER_MAIN_PAGE, just startMainActivityAndFinishSelf");
            this.startMainActivity();
        }

    }

    public final void startMainActivity() {
        String message = "startMainActivity, TaskId: " + this.taskId + ", From:" + this.from;
        LOG.debug(message);
        Intent intent = new Intent(this, MainActivity.class);
        // Copies the launch action and every extra, then adds the parsed fields. download_task_id
        // uses the same key, so the field's value, possibly updated by onNewIntent, overwrites the
        // original extra.
        intent.setAction(this.getIntent().getAction());
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.putExtra("from", this.from);
        intent.putExtra("url", this.detectUrl);
        intent.putExtra("download_task_id", this.taskId);
        this.startActivity(intent);
        // Finishing removes the landing screen from the back stack under MainActivity.
        this.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the extra finish only happens while the consent button
        // is showing.
        if (this.continueButton.getVisibility() == View.VISIBLE) {
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Report opens that come from the ACE deep link
        if (savedInstanceState == null && this.getIntent() != null) {
            Intent intent = this.getIntent();
            boolean aceEventSent = false;
            boolean isAceLink;
            Uri data;
            if (intent != null && (data = intent.getData()) != null) {
                // The host comparison ignores case.
                isAceLink = "open.app.ace".equalsIgnoreCase(data.getHost());
            } else {
                isAceLink = false;
            }
            if (isAceLink) {
                Logger2 deepLinkLog = AceDeepLinkHelper.LOG;
                Uri uri = intent.getData();
                String host = uri.getHost();
                String featureId = null;
                // featureId stays null unless the path is /open_feature and the feature query
                // parameter is non-empty; the event then carries "none".
                if (!"open.app.ace".equalsIgnoreCase(host)) {
                    deepLinkLog.info("Unknown data host, host: " + host);
                } else {
                    String path = uri.getPath();
                    if (!"/open_feature".equalsIgnoreCase(path)) {
                        deepLinkLog.info("Unknown data path, path: " + path);
                    } else {
                        String feature = uri.getQueryParameter("feature");
                        if (TextUtils.isEmpty(feature)) {
                            deepLinkLog.info("Unexpected uri format, uri: " + uri);
                        } else {
                            deepLinkLog.debug("featureId: " + feature);
                            featureId = feature;
                        }
                    }
                }
                EventTracker tracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("feature_id", featureId == null ? "none" : featureId);
                tracker.trackEvent("deep_link_ace", params);
                aceEventSent = true;
            }
            if (aceEventSent) {
                LOG.debug("ACE event sent");
            }
        }

        // Registers its receiver here; onDestroy unregisters it.
        this.startupTracker = new PermissionRequester(this, R.string.app_name);
        this.startupTracker.registerResultReceiver();
        this.from = this.getIntent().getStringExtra("start_from");
        this.detectUrl = this.getIntent().getStringExtra("detect_url");
        this.taskId = this.getIntent().getLongExtra("download_task_id", -1);
        LOG.debug("mFrom = " + this.from + ", mDetect Url: " + this.detectUrl + " mTaskId : " + this.taskId);
        if (this.from != null) {
            // Only a non-null start_from is passed to the notification handler.
            DownloadNotifications.handleStartFrom(this, this.from);
        }

        if ("from_single_download_failed_notification".equals(this.from)) {
            // The failed-download notification id is the task id plus 2000, narrowed to int: task
            // 15 cancels notification 2015, and the default -1 gives 1999.
            DownloadNotifications.cancel((int) (this.taskId + 2000), this);
        }

        this.setContentView(R.layout.activity_landing);
        // Refreshes the remote settings that canShowAppOpenAd, shouldLoadAppOpenAd and the
        // FirstOpenShowAppOpen checks read.
        AppSettings.getInstance().refresh();
        this.loadingBar = this.findViewById(R.id.loading_progress_bar);
        this.continueButton = this.findViewById(R.id.btn_continue);
        this.messageView = this.findViewById(R.id.tv_message);
        // Taken after layout and setup, so nextAction's 2-second wait is measured from this point.
        this.createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onDestroy() {
        // Stops the wait timer and the delayed start so neither can fire after the activity is gone.
        if (this.waitTimer != null) {
            this.waitTimer.cancel();
        }
        // A null token removes every pending callback and message, including the delayed
        // continuation from nextAction.
        this.launchHandler.removeCallbacksAndMessages(null);

        if (this.startupTracker != null) {
            this.startupTracker.unregisterResultReceiver();
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces all three fields, so values missing from it become null or -1.
        // It sends no deep-link event and does not reset the screen.
        this.from = intent.getStringExtra("start_from");
        this.detectUrl = intent.getStringExtra("detect_url");
        this.taskId = intent.getLongExtra("download_task_id", -1);
        if (this.from != null) {
            DownloadNotifications.handleStartFrom(this, this.from);
        }

        if ("from_single_download_failed_notification".equals(this.from)) {
            DownloadNotifications.cancel((int) (this.taskId + 2000), this);
        }

        LOG.debug("onNewIntent");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        LOG.debug("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }
}
