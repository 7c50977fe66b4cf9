/*
 * Runs the Wi-Fi security scan screen. onCreate binds the views and buttons, then hands control to
 * the presenter through onViewCreated, and the presenter drives the view callbacks that follow.
 * showRiskWifi records scanStartTime and notifies the presenter. Each of the four step methods
 * then reveals one check at its shuffled target time measured from that start, and showScanResult
 * reveals the results between 7500 and 8999 ms after it. All delayed UI work is posted on
 * uiHandler, wrapped with a weak reference to the activity. Pending work is dropped when the
 * activity is destroyed and when Wi-Fi turns out to be off or not connected. showSafeResult fills
 * resultInfo, which showTaskResult reuses.
 */
package com.belrovio.wifisecurity.ui.activity;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.BackgroundTask;
import app.download.ui.ActivityCallbackHandler;
import app.download.ui.RoutedRunnable;
import app.tallatra.ActionClick;
import app.popup.ActionClickListener;
import app.ui.ActivityClickListener;
import app.ui.callbacks3.LifecycleDispatchRunnable;
import app.ui.callbacks3.UiDispatchRunnable;
import app.ui.listener2.FolderCancelClickListener;
import app.ui.listener2.SwitchingClickListener;
import app.ui.listener2.ViewClickListener;
import app.util.SystemUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.sdk.AuthStepRevealRunnable;
import com.belrovio.common.ui.activity.PerformCleanActivity;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.welvelix.common.ui.view.TitleBar;

import taskresult.TaskResultFragment;

import androidx.core.content.ContextCompat;

import wifi.WifiScanStatus;

import wificontracts.WifiSecurityPresenter;
import wificontracts.WifiSecurityView;

import model.AdPresenter;
import model.ResultText;

import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

@BindPresenter(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends PerformCleanActivity<WifiSecurityPresenter> implements WifiSecurityView, TaskResultFragment.ResultHost {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_FLAG = 0;


    /**
     * Assigned in the static block, so unlike DEFAULT_FLAG it is not a compile-time constant.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The view fields below are assigned in onCreate and stay null until then.
     */
    public ViewGroup mainContainer;

    public ViewFlipper contentFlipper;

    public TextView wifiNameText;

    public ImageView okIcon;

    public ViewGroup safeResultContainer;

    public View riskResultView;

    public LottieAnimationView scanAnimView;

    public LottieAnimationView connectingAnimView;

    public TextView wifiNotAvailableTipText;

    public Button enableWifiButton;

    public View locationNotAvailableView;

    public ImageView netAccessStateIcon;

    public ImageView wifiAuthStateIcon;

    public ImageView sslStripStateIcon;

    public ImageView sslSplitStateIcon;

    /**
     * Stays 0 until showRiskWifi sets it. A step reported before that sees elapsed equal to the
     * whole epoch time, so its delay clamps to 0 and it runs at once.
     */
    public long scanStartTime = 0;

    /**
     * Bound to the main looper, so the posted reveals touch views on the UI thread.
     * removeCallbacksAndMessages(null) drops everything queued on it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Four target delays in ms. Index 0 is used by net access, 1 by auth, 2 by SSL strip and 3 by
     * SSL split.
     */
    public final ArrayList<Long> randomDelays = new ArrayList<>();

    public ResultText resultInfo;

    /**
     * scanning takes priority over safe. For example, (true, x) gives the rotating scanning icon,
     * (false, true) gives the safe icon and (false, false) gives the warning icon, and both of the
     * last two clear the rotation.
     */
    public static void updateStateIcon(ImageView iconView, boolean scanning, boolean safe) {
        int iconResour = scanning ? R.drawable.ic_vector_security_scanning : safe ? R.drawable.ic_vector_security_safe : R.drawable.ic_vector_security_warn;

        iconView.setImageResource(iconResour);

        if (scanning) {
            iconView.startAnimation(AnimationUtils.loadAnimation(iconView.getContext(), R.anim.rotate));
        } else {
            iconView.clearAnimation();
        }
    }

    // Shuffled delays after which the result of each of the four checks is revealed.
    {
        Random random = new Random();
        // nextInt(1000) returns 0 to 999, so the four values fall in the bands 500–1499,
        // 2500–3499, 4500–5499 and 6500–7499 ms. Any two values are therefore at least 1001 ms
        // apart.
        randomDelays.add(500L + random.nextInt(1000));
        randomDelays.add(2500L + random.nextInt(1000));
        randomDelays.add(4500L + random.nextInt(1000));
        randomDelays.add(6500L + random.nextInt(1000));

        // After shuffling, the index a check reads decides its band, so the order in which the
        // checks finish varies from run to run.
        Collections.shuffle(randomDelays);
    }

    /**
     * Each delayed action is wrapped together with a weak reference to this activity before it is
     * posted on uiHandler.
     */
    public final BackgroundTask createWeakRunnable(Runnable action) {
        WeakReference<WifiSecurityMainActivity> weakReference = new WeakReference<>(this);

        return new BackgroundTask(5, weakReference, action);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_security_main);

        mainContainer = findViewById(R.id.main);

        contentFlipper = findViewById(R.id.flipper);

        Animation in = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out);

        contentFlipper.setInAnimation(in);
        contentFlipper.setOutAnimation(out);

        wifiNameText = findViewById(R.id.tv_wifi_name);

        TextView successText = findViewById(R.id.tv_success);
        successText.setText(R.string.text_no_threats_found);

        safeResultContainer = findViewById(R.id.v_app_is_safe);

        okIcon = findViewById(R.id.iv_ok);
        riskResultView = findViewById(R.id.cl_risk_result);

        scanAnimView = findViewById(R.id.lav_scan_anim);
        connectingAnimView = findViewById(R.id.lav_wifi_connecting);

        wifiNotAvailableTipText = findViewById(R.id.tv_wifi_not_available_tip);

        enableWifiButton = findViewById(R.id.btn_enable_wifi);

        netAccessStateIcon = findViewById(R.id.iv_net_access_state);
        wifiAuthStateIcon = findViewById(R.id.iv_wifi_auth_state);
        sslStripStateIcon = findViewById(R.id.iv_wifi_sslstrip_state);
        sslSplitStateIcon = findViewById(R.id.iv_wifi_sslsplit_state);

        locationNotAvailableView = findViewById(R.id.cl_location_not_available);

        View btnEnableLocation = findViewById(R.id.btn_enable_location);
        btnEnableLocation.setOnClickListener(new ActionClickListener(this, 2));
        View btnStillUse = findViewById(R.id.btn_still_use);
        btnStillUse.setOnClickListener(new ActionClick(this, 1));
        View btnChangeWifi = findViewById(R.id.btn_change_wifi);
        btnChangeWifi.setOnClickListener(new ViewClickListener(this, 5));

        TitleBar.Configure titleBar = configureTitleBar();
        titleBar.setTitle(R.string.title_wifi_security);
        titleBar.setBackButton(R.drawable.th_ic_vector_arrow_back, new ActivityClickListener(this, 1));
        titleBar.apply();

        // Called only after every view field is bound, so presenter callbacks that touch views
        // find them assigned.
        presenterDelegate.getPresenter().onViewCreated();
    }

    @Override
    public final boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public final void onDestroy() {
        // Pending reveals are removed before teardown so no delayed task runs against a destroyed
        // activity.
        uiHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void showNetAccessStep(WifiScanStatus status) {
        BackgroundTask r = createWeakRunnable(new LifecycleDispatchRunnable(3, this, status));
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // The target is measured from scanStartTime, not from this call. For example, with a
        // target of 3000 and 1200 ms elapsed the post waits 1800 ms; with 3500 ms elapsed it
        // clamps to 0 and runs at once.
        uiHandler.postDelayed(r, Math.max(0L, randomDelays.get(0) - elapsed));
    }

    @Override
    public final void showAuthStep(WifiScanStatus status) {
        BackgroundTask r = createWeakRunnable(new AuthStepRevealRunnable(2, this, status));
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // Same timing as the net access step, using the second shuffled delay.
        uiHandler.postDelayed(r, Math.max(0L, randomDelays.get(1) - elapsed));
    }

    @Override
    public final void showSslStripStep(WifiScanStatus status) {
        BackgroundTask r = createWeakRunnable(new io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.SslStripRevealRunnable(1, this, status));
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // Same timing, using the third shuffled delay.
        uiHandler.postDelayed(r, Math.max(0L, randomDelays.get(2) - elapsed));
    }

    @Override
    public final void showSslSplitStep(WifiScanStatus status) {
        BackgroundTask r = createWeakRunnable(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(1, this, status));
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // Same timing, using the fourth shuffled delay.
        uiHandler.postDelayed(r, Math.max(0L, randomDelays.get(3) - elapsed));
    }

    @Override
    public final void showSafeResult() {
        SystemUtils.setLightStatusBar(getWindow(), false);
        mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.clean_bg));

        safeResultContainer.setVisibility(View.VISIBLE);
        // The safe container and the risk view are opposites, so only the safe outcome is visible.
        riskResultView.setVisibility(View.GONE);

        okIcon.setVisibility(View.VISIBLE);
        okIcon.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
        // Stored so that showTaskResult keeps this text instead of its no-threats default.
        resultInfo = new ResultText(getString(R.string.title_wifi_security), getString(R.string.text_risky_wifi_switched));
        BackgroundTask r = createWeakRunnable(new RoutedRunnable(this, 1));
        uiHandler.postDelayed(r, 1000L);
    }

    @Override
    public final void showWifiNotAvailable() {
        // Clears any step or result reveals still queued, so an interrupted scan does not update
        // views that are now hidden.
        uiHandler.removeCallbacksAndMessages(null);

        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        contentFlipper.setVisibility(View.GONE);
        // The not-available state shows the static logo and stops the connecting animation;
        // showWifiNotConnected does the reverse.
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();

        enableWifiButton.setText(R.string.text_enable_wifi);
        wifiNotAvailableTipText.setText(R.string.text_wifi_not_enable);
        // The button's text and listener depend on which state is shown, and each call replaces
        // the previous listener.
        enableWifiButton.setOnClickListener(new SwitchingClickListener(this, 1));
    }

    @Override
    public final void showWifiNotConnected() {
        uiHandler.removeCallbacksAndMessages(null);

        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        contentFlipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.GONE);
        connectingAnimView.setVisibility(View.VISIBLE);
        connectingAnimView.playAnimation();

        enableWifiButton.setText(getString(R.string.text_choose_wifi));
        wifiNotAvailableTipText.setText(R.string.text_wifi_not_connected);
        enableWifiButton.setOnClickListener(new FolderCancelClickListener(this, 1));
    }

    @Override
    public final void showRiskWifi(String ssid) {
        // Undoes either not-available state, then shows the scan flipper.
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.GONE);
        contentFlipper.setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();

        wifiNameText.setText(ssid);

        TextView riskWifiNameText = findViewById(R.id.tv_risk_wifi_name);
        riskWifiNameText.setText(ssid);

        // Set before the presenter is notified, so every later step delay is measured from this
        // moment.
        scanStartTime = System.currentTimeMillis();

        presenterDelegate.getPresenter().onRiskWifiShown();
    }

    @Override
    public final void showLocationNotAvailable() {
        locationNotAvailableView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLocationNotAvailable() {
        locationNotAvailableView.setVisibility(View.GONE);

        // The presenter is told to continue only after the location prompt is hidden.
        presenterDelegate.getPresenter().onLocationRestored();
    }

    @Override
    public final void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            presenterDelegate.getPresenter().onConfirmed();
        } else {
            // A declined confirmation closes the screen instead of going back to the presenter.
            finish();
        }
    }

    @Override
    public final void startScanAnimation() {
        // All four checks start in the rotating scanning state until their own reveal updates
        // them.
        updateStateIcon(netAccessStateIcon, true, false);
        updateStateIcon(wifiAuthStateIcon, true, false);
        updateStateIcon(sslStripStateIcon, true, false);
        updateStateIcon(sslSplitStateIcon, true, false);

        scanAnimView.playAnimation();
    }

    @Override
    public final void showScanResult(Vector results) {
        SharedPreferences preferences = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;

        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }

        if (editor != null) {
            // The flag is persisted as soon as results arrive, before they are revealed.
            editor.putBoolean("has_scanned_wifi_security", true);

            editor.apply();
        }

        BackgroundTask r = createWeakRunnable(new UiDispatchRunnable(4, this, results));
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // Gives 7500–8999 ms from scan start, which comes after the latest step band ends at 7499.
        // For example, with a total of 8000 and 2000 ms elapsed, the post waits 6000 ms.
        long totalDelay = 7500L + new Random().nextInt(1500);
        uiHandler.postDelayed(r, Math.max(0L, totalDelay - elapsed));
    }

    @Override
    public final ArrayList getResultItems() {
        // Builds a single title button with icon resource 0, the white-list title and an action
        // handler bound to this activity.
        ArrayList list = new ArrayList<>();
        TitleBar.IconRes logo = new TitleBar.IconRes();
        logo.resId = 0;
        TitleBar.TextRes title = new TitleBar.TextRes(R.string.title_white_list);
        ActivityCallbackHandler action = new ActivityCallbackHandler(this);
        list.add(new TitleBar.TitleButton(logo, title, action));
        return list;
    }

    @Override
    public final String getAdPlacementId() {
        return "I_TR_WifiSecurity";
    }

    @Override
    public final void showTaskResult() {
        // Fallback for when showSafeResult never ran: the no-threats message is used.
        if (resultInfo == null) {
            resultInfo = new ResultText(getString(R.string.title_wifi_security), getString(R.string.text_no_threats_found));
        }
        scheduleCardAnimation(12, resultInfo, new AdPresenter("N_TR_WifiSecurity"), okIcon);
    }

    /**
     * Holds one risk message row for a RecyclerView list.
     */
    public static final class RiskViewHolder extends RecyclerView.ViewHolder {

        public final TextView riskMessageView;

        public RiskViewHolder(@NonNull ViewGroup parent) {
            // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wifi_risk_item, parent, false));

            riskMessageView = itemView.findViewById(R.id.tv_risk_message);
        }
    }
}
