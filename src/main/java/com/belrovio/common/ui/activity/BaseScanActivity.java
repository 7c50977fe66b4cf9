/*
 * Scan entry activity that keeps a PermissionRequester for its lifetime and starts the subclass's
 * scan once access is settled. onCreate creates and registers the requester, and onDestroy
 * unregisters and drops it. When the activity returns with request code 1433 on Android 11 or
 * later, all-files access decides the path. If access is granted, the flow goes through
 * onScanFinished to startScanning; if not, the activity finishes.
 */
package com.belrovio.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

import app.permission.PermissionRequester;

/**
 * The scan activity of each entrance.
 */
public abstract class BaseScanActivity<P extends Presenter> extends PerformCleanActivity<P> {

    public static final Logger2 LOG2 = Logger2.create(BaseScanActivity.class);
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public PermissionRequester scanHelper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1433) {
            // return from setting activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    onScanFinished(true);
                } else {
                    LOG2.info("Manager external storage permission not granted");
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanHelper = new PermissionRequester(this, R.string.title_remove_cache);
        // Registered right after creation, so results can reach the requester until onDestroy
        // unregisters it.
        scanHelper.registerResultReceiver();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy; the field is nulled afterward, so nothing may use
        // it after destroy.
        scanHelper.unregisterResultReceiver();
        scanHelper = null;
        super.onDestroy();
    }

    public final void onScanFinished(boolean success) {
        // A result that arrives after finish starts no scan and does not call finish a second
        // time.
        if (isFinishing()) {
            return;
        }
        if (success) {
            SystemClock.elapsedRealtime();
            startScanning();
        } else {
            finish();
        }
    }

    /**
     * This function is to start activity scanning as described in {@link #onScanFinished(boolean)}
     */
    public abstract void startScanning();
}
