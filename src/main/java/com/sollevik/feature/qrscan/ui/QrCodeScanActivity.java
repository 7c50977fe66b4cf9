/*
 * Hosts a CaptureFragment in scan_frame_layout and implements the ScanStateListener callbacks
 * around it. Two helpers are built in onCreate: an InactivityMonitor that holds a battery-change
 * receiver and an inactivity timer, and a SoundPlayer for scan feedback. Resume registers the
 * receiver and restarts the timer, while pause cancels the timer and unregisters the receiver.
 * User activity restarts the timer, and playScanFeedback beeps and vibrates unless preferences
 * turn either off. Every callback dereferences both helpers without a null check, so none may run
 * before onCreate has set them.
 */
package com.sollevik.feature.qrscan.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.BindPresenter;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.qrscan.domain.presenter.QrCodeScanPresenter;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.qrcode.callbacks.ScanStateListener;

import app.session.InactivityMonitor;
import app.session.SoundPlayer;

import app.qrscan.CaptureFragment;

import app.util.SystemUtils;

@BindPresenter(QrCodeScanPresenter.class)
public class QrCodeScanActivity extends OBBaseActivity<QrCodeScanPresenter> implements ScanStateListener {
    static {
        Logger2.forClass(QrCodeScanActivity.class);
    }

    @Override
    public final int getContentRootFlags() {
        return 0;
    }

    /**
     * Its registered flag and batteryReceiver are read and changed only while holding this
     * object's monitor, in onScanResume and onScanPause.
     */
    public InactivityMonitor powerStatusReceiver;
    /**
     * playScanFeedback reads its activity and player fields, reloadScanFeedback calls ensurePlayer
     * on it, and onDestroy closes it.
     */
    public SoundPlayer scanFeedback;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.setLightNavigationBar(getWindow(), false);
        setContentView(R.layout.activity_qr_code_scan);
        CaptureFragment qrScanFragment = new CaptureFragment();
        Bundle args = new Bundle();
        // The fragment gets an empty argument Bundle.
        qrScanFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its scan fragment back from the saved state.
        if (fragmentManager.findFragmentById(R.id.scan_frame_layout) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.scan_frame_layout, qrScanFragment);
            fragmentTransaction.commit();
        }
        // Both helpers are built after the fragment transaction is queued, but before onCreate
        // returns.
        this.powerStatusReceiver = new InactivityMonitor(this);
        this.scanFeedback = new SoundPlayer(this);
    }

    @Override
    public final void onUserActivity() {
        this.powerStatusReceiver.restartInactivityTimer();
    }

    @Override
    public final void playScanFeedback() {
        SoundPlayer scanFeedback = this.scanFeedback;
        // Holds the SoundPlayer monitor for the whole beep-and-vibrate sequence.
        synchronized (scanFeedback) {
            // Beep and vibration are both on unless turned off in the "main" preferences
            SharedPreferences beepPreferences = scanFeedback.activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (beepPreferences == null || beepPreferences.getBoolean("is_beep_report_enabled", true)) {
                MediaPlayer mediaPlayer = scanFeedback.player;
                // With no player, the beep is skipped silently and vibration is still checked.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
            SharedPreferences vibratePreferences = scanFeedback.activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (vibratePreferences == null || vibratePreferences.getBoolean("is_vibrate_report_enabled", true)) {
                ((Vibrator) scanFeedback.activity.getSystemService("vibrator")).vibrate(200L);
            }
        }
    }

    @Override
    public final void onScanResume() {
        InactivityMonitor powerStatusReceiver = this.powerStatusReceiver;
        synchronized (powerStatusReceiver) {
            // The flag keeps a repeated resume from registering the receiver twice; a repeat only
            // logs a warning.
            if (powerStatusReceiver.registered) {
                Log.w("c", "PowerStatusReceiver was already registered?");
            } else {
                powerStatusReceiver.activity.registerReceiver(powerStatusReceiver.batteryReceiver,
                        new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                powerStatusReceiver.registered = true;
            }
            // The timer is restarted on every resume, whether or not the receiver was newly
            // registered.
            powerStatusReceiver.restartInactivityTimer();
        }
    }

    @Override
    public final void onScanPause() {
        InactivityMonitor powerStatusReceiver = this.powerStatusReceiver;
        synchronized (powerStatusReceiver) {
            powerStatusReceiver.cancelInactivityTimer();
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so the flag is checked first.
            if (powerStatusReceiver.registered) {
                powerStatusReceiver.activity.unregisterReceiver(powerStatusReceiver.batteryReceiver);
                powerStatusReceiver.registered = false;
            } else {
                Log.w("c", "PowerStatusReceiver was never registered?");
            }
        }
    }

    @Override
    public final void reloadScanFeedback() {
        // playScanFeedback skips the beep whenever the player is null.
        this.scanFeedback.ensurePlayer();
    }

    @Override
    public final void onDestroy() {
        // The sound player is closed and the timer cancelled before super.onDestroy; the receiver
        // is left to onScanPause, which clears the flag.
        this.scanFeedback.close();
        this.powerStatusReceiver.cancelInactivityTimer();
        super.onDestroy();
    }
}
